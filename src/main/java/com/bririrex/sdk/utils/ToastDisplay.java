/*
 * Shows a centered Toast when run on the thread that SGToast.handler uses. SGToast.lock guards the
 * shared SGToast.toast and SGToast.lastContext so one Toast instance is reused per context.
 */
package com.bririrex.sdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

final class ToastDisplay implements Runnable {
	final ToastPoster owner;
	private final Context context;
	private final String text;
	private final int duration;
	
	ToastDisplay(ToastPoster owner, Context context, String text, int duration) {
		this.owner = owner;
		this.context = context;
		this.text = text;
		this.duration = duration;
	}
	
	@Override
	public final void run() {
		// reuse the Toast instance while the context stays the same
		synchronized (SGToast.lock) {
			// A new Toast is made only when the context changes or none exists; otherwise the
			// existing one is updated with the new text and duration.
			if (SGToast.lastContext != context || SGToast.toast == null) {
				SGToast.lastContext = context;
				SGToast.toast = Toast.makeText(SGToast.lastContext, text, duration);
			}
			SGToast.toast.setText(text);
			SGToast.toast.setGravity(Gravity.CENTER, 0, 0);
			SGToast.toast.setDuration(duration);
			SGToast.toast.show();
		}
	}
}
