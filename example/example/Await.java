/*
 * Polls a condition while draining Robolectric's main looper, so answers posted to the main thread
 * are delivered. It sleeps 10 ms between polls and fails with an AssertionError after 20 seconds.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, as a game's main thread would, until a condition holds; the SDK answers
 * from its HTTP threads and posts to the main thread.
 */
public final class Await {
	private Await() {
	}

	public static void until(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling runs every task already posted to the main looper; without it, callbacks
			// posted there would never run and the condition could not turn true.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
