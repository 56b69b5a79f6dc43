/*
 * Looks up Android resource ids by type and name in the app's own package at runtime, so resources
 * can be found without generated constants. Each public getter passes one fixed resource type to a
 * single private lookup and returns its result unchanged.
 */
package com.bririrex.game.utils;

import android.content.Context;
import android.util.Log;

public class SGResourceUtil {
	private static final String TAG = SGResourceUtil.class.getSimpleName();

	private static int getResourceId(Context context, String resType,
			String name) {
		int rid = context.getResources().getIdentifier(name, resType,
				context.getPackageName());

		// getIdentifier returns 0 for a name it cannot find; the warning is logged, but the 0 is
		// still returned to the caller.
		if (rid <= 0)
			Log.w(TAG, "bririrex resource " + resType + "." + name
					+ " is not defined!");

		return rid;
	}

	/**
	 * For example getAnim(context, "fade") asks for the resource named "fade" of type "anim" in
	 * the context's package.
	 */
	public static int getAnim(Context context, String name) {
		return getResourceId(context, "anim", name);
	}

	public static int getArray(Context context, String name) {
		return getResourceId(context, "array", name);
	}

	public static int getColor(Context context, String name) {
		return getResourceId(context, "color", name);
	}

	public static int getDimen(Context context, String name) {
		return getResourceId(context, "dimen", name);
	}

	public static int getDrawable(Context context, String name) {
		return getResourceId(context, "drawable", name);
	}

	public static int getId(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getLayout(Context context, String name) {
		return getResourceId(context, "layout", name);
	}

	public static int getRaw(Context context, String name) {
		return getResourceId(context, "raw", name);
	}

	public static int getString(Context context, String name) {
		return getResourceId(context, "string", name);
	}

	public static int getStyle(Context context, String name) {
		return getResourceId(context, "style", name);
	}
}
