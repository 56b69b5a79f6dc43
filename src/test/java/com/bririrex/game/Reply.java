package com.bririrex.game;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.debug.SGDataCenter;

import org.robolectric.RuntimeEnvironment;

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
		this.bundle = bundle;
		this.result = result;
	}

	public int code() {
		Await.until("a reply", () -> result != null);
		return result.getCode();
	}

	public String get(String key) {
		code();
		return bundle.getString(key);
	}

	/**
	 * Starts the stand-in server, then SGCore for product 1001 with no one signed in.
	 */
	public static Context startCore() {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		SGVar.productId = "1001";
		SGVar.location = "cn";
		SGVar.meUser = new SGUser();
		assertTrue(SGCore.instance().init(context, null));
		SGDataCenter.getInstance().stopPost();
		return context;
	}

	/**
	 * A unique account name: the stand-in server keeps its accounts across tests.
	 */
	public static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36);
	}
}
