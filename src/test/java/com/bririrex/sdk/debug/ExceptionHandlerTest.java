/*
 * ExceptionHandler.register installs a default uncaught-exception handler that posts a crash
 * report through the given StackInfoSender and then hands the exception to the handler that was
 * installed before it. A second register keeps the handler already installed. The report is JSON
 * with the exception type, message, thread name and a nested cause, read back from
 * AccountApi.crashes.
 */
package com.bririrex.sdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bririrex.game.Reply;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import example.Await;
import stubserver.AccountApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {
	private static JSONObject report(String message) {
		// The list is copied before streaming because the stub adds reports from its own threads.
		return new ArrayList<JSONObject>(AccountApi.crashes).stream()
				.filter(c -> message.equals(c.optString("message"))).findFirst().orElse(null);
	}

	@Test
	public void anUncaughtExceptionIsPostedWithItsCauseThenHandedToThePreviousHandler() throws Exception {
		// The default handler is global to the JVM, so the one found here is put back in finally.
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> previous = new CopyOnWriteArrayList<Throwable>();
		// This handler stands in as the one ExceptionHandler must hand exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.add(e));
		try {
			StackInfoSender sender = new HttpPostStackInfoSender(StubServer.start().url() + "/log/crash");
			ExceptionHandler.register(RuntimeEnvironment.getApplication(), sender, false);
			// The test waits for the install, because register may not have installed the handler
			// by the time it returns.
			Await.until("the handler", () -> Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
			Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
			ExceptionHandler.register(RuntimeEnvironment.getApplication(), sender, false);
			// The pause gives the second register time to act before checking that the handler is
			// still the same instance.
			Thread.sleep(300);
			assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());

			String message = Reply.unique("crash");
			Thread worker = new Thread(() -> {
				throw new IllegalStateException(message, new IOException("disk"));
			}, "worker");
			worker.start();
			worker.join();
			// join returns after the uncaught exception has been handled, so the previous handler
			// already holds it.
			assertEquals(message, previous.get(0).getMessage());
			// The report is posted after the hand-off, so the test waits for it.
			Await.until("the report", () -> report(message) != null);
			JSONObject report = report(message);
			assertEquals("java.lang.IllegalStateException", report.getString("exceptionType"));
			assertEquals("worker", report.getString("threadName"));
			assertEquals("java.io.IOException", report.getJSONObject("cause").getString("exceptionType"));
			assertEquals("disk", report.getJSONObject("cause").getString("message"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	}
}
