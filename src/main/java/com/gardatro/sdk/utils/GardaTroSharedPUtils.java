/*
 * Writes and removes strings in the private "gardatro" preferences file.
 */
package com.gardatro.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file (the signed-in user's token).
 */
public class GardaTroSharedPUtils {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gardatro", Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, String value) {
		// commit writes synchronously on the caller's thread, and its boolean result is ignored.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void remove(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}
}
