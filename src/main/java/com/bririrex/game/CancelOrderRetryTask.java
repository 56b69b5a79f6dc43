/*
 * A TimerTask that, each time a Timer runs it, has the delegate's core send the cancellation log
 * for orderId once more.
 */
package com.bririrex.game;

import java.util.TimerTask;

/**
 * Sends the order cancellation log again.
 */
final class CancelOrderRetryTask extends TimerTask {
	final CancelOrderRetryDelegate delegate;
	private final String orderId;

	CancelOrderRetryTask(CancelOrderRetryDelegate delegate, String orderId) {
		this.delegate = delegate;
		this.orderId = orderId;
	}

	@Override
	public final void run() {
		delegate.core.logCancelOrder(orderId);
	}
}
