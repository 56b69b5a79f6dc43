/*
 * Wraps android.util.Log under one fixed tag; each level method logs only while the public static
 * isDebug flag is true, and it starts false, so nothing is logged until a caller sets it.
 */
package com.bririrex.game.utils;

import android.util.Log;

public class SGLog {
	public static boolean isDebug = false;

	public static void d(String message) {
		if (isDebug)
			Log.d("SGFramework", message);
	}

	public static void e(String message) {
		if (isDebug)
			Log.e("SGFramework", message);
	}

	public static void i(String message) {
		if (isDebug)
			Log.i("SGFramework", message);
	}

	public static void v(String message) {
		if (isDebug)
			Log.v("SGFramework", message);
	}

	public static void w(String message) {
		if (isDebug)
			Log.w("SGFramework", message);
	}
}
