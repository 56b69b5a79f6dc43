/*
 * Test helper that turns SDK callbacks into blocking calls. A Reply records a result and a bundle,
 * and code() waits with Await until the result is set. call and code run a lambda that hands a new
 * Reply to an SDK method. startCore prepares SGCore for product 1001 against the stub server, and
 * unique makes names that do not collide across tests.
 */
package com.bririrex.game;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.utils.SGUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import example.Await;
import stubserver.StubServer;

/**
 * An SDK call's result and bundle; code() runs the main looper until they arrive.
 */
public class Reply extends SGCommonResult {
	public volatile SGResult result;
	public volatile Bundle bundle;

	@Override
	public void onComplete(SGResult result, Bundle bundle) {
		// bundle is written before result, so a waiter that sees result set also sees the bundle;
		// both fields are volatile.
		this.bundle = bundle;
		this.result = result;
	}

	public int code() {
		Await.until("a reply", () -> result != null);
		return result.getCode();
	}

	/**
	 * Makes the call with a new Reply and waits for its result.
	 */
	public static Reply call(Consumer<Reply> call) {
		Reply reply = new Reply();
		call.accept(reply);
		reply.code();
		return reply;
	}

	public static int code(Consumer<Reply> call) {
		return call(call).code();
	}

	public String get(String key) {
		code();
		return bundle.getString(key);
	}

	/**
	 * Starts the stand-in server and joins SGCore to the app, as SGCore.init does (without the
	 * data center, whose upload timer would outlive the test), for product 1001 with no one
	 * signed in.
	 */
	public static Context startCore() {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		SGVar.productId = "1001";
		SGVar.meUser = new SGUser();
		assertTrue(SGConfig.instance().updateProductLocation("cn"));
		SGUtils.initStaticInfo(context);
		SGCore.instance().mContext = context;
		return context;
	}

	/**
	 * A unique account name: the stand-in server keeps its accounts across tests.
	 */
	public static String unique(String prefix) {
		// Appends nanoTime in base 36, for example hero followed by a short run of digits and
		// letters.
		return prefix + Long.toString(System.nanoTime(), 36);
	}
}
