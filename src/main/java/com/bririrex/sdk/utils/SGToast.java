/*
 * Shows short text messages. The static fields are package-visible, so classes in this package can
 * share the one Toast, the last context and the main-thread handler.
 */
package com.bririrex.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short message on the main thread, reusing one Toast per context.
 */
public class SGToast {
	/**
	 * A shared monitor for code that touches toast and lastContext.
	 */
	static final Object lock = new Object();
	static Context lastContext = null;
	static Toast toast = null;
	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
	 * loads the class.
	 */
	static final Handler handler = new Handler(Looper.getMainLooper());

	public static void showMessage(Context context, String text) {
		// Builds a short-duration poster and runs it immediately on the calling thread.
		new ToastPoster(context, text, Toast.LENGTH_SHORT).run();
	}
}
