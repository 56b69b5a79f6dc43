package example;

import com.bririrex.game.SGGameProxy;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Starts a test as a new process would: the stand-in servers up and a new SDK proxy, whose
 * delegates are the defaults until a channel's classes replace them.
 */
public final class NewProcess {
	private NewProcess() {
	}

	public static void start() throws Exception {
		Field proxy = SGGameProxy.class.getDeclaredField("sInstance");
		proxy.setAccessible(true);
		proxy.set(null, null);
		StubServer.start();
	}
}
