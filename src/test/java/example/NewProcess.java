/*
 * Tests call start before anything else, so each test begins without the previous test's proxy or
 * SGVar values.
 */
package example;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.model.SGVar;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Starts a test as a new process would: the stand-in servers up, the SDK's state cleared and a
 * new SDK proxy, whose delegates are the defaults until a channel's classes replace them.
 */
public final class NewProcess {
	private NewProcess() {
	}

	public static void start() throws Exception {
		Field proxy = SGGameProxy.class.getDeclaredField("sInstance");
		proxy.setAccessible(true);
		// sInstance is private and static, so it is cleared by reflection.
		proxy.set(null, null);
		SGVar.clear();
		StubServer.start();
	}
}
