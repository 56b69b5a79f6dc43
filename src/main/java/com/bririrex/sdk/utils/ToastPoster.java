/*
 * A Runnable that hands a toast request to SGToast.handler as a ToastDisplay, so the toast is
 * shown on that handler's thread whichever thread runs this.
 */
package com.bririrex.sdk.utils;

import android.content.Context;

final class ToastPoster implements Runnable{
	private final Context context;
	private final String text;
	private final int duration;

	ToastPoster(final Context context, final String text, final int duration){
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	@Override
	public final void run() {
		SGToast.handler.post(new ToastDisplay(this, context, text, duration));
	}
}
