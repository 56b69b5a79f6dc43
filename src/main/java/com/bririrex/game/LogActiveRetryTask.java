/*
 * A timer task that, each time its timer fires, asks the callback's core to log the activation
 * again with the context it was built with.
 */
package com.bririrex.game;

import android.content.Context;

import java.util.TimerTask;

/**
 * Sends the activation log again.
 */
final class LogActiveRetryTask extends TimerTask {
	final LogActiveCallback callback;
	private final Context context;

	LogActiveRetryTask(LogActiveCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void run() {
		callback.core.logActive(context);
	}
}
