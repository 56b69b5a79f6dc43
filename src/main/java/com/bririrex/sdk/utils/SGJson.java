/*
 * Static helpers that turn a Bundle into JSON text and that read a nested array or object, with
 * null checks on the input.
 */
package com.bririrex.sdk.utils;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON helpers.
 */
public class SGJson {
	/**
	 * The bundle's entries as a JSON object, "{}" for null.
	 */
	public static String jsonString(Bundle bundle) {
		JSONObject jo = new JSONObject();
		if (bundle != null) {
			// Keys come in the bundle's iteration order, which JSON objects do not keep anyway.
			for (String key : bundle.keySet()) {
				try {
					// wrap turns arrays and collections into JSON arrays and leaves other values
					// as JSON values or text; a key whose put throws is skipped silently.
					jo.put(key, JSONObject.wrap(bundle.get(key)));
				} catch (Exception e) {
				}
			}
		}
		return jo.toString();
	}

	/**
	 * The array under key, or null.
	 */
	public static JSONArray queryAsArray(JSONObject jo, String key) {
		// A missing key, or a value of another type, also gives null.
		return jo == null ? null : jo.optJSONArray(key);
	}

	/**
	 * The object under key, or null.
	 */
	public static JSONObject queryAsObject(JSONObject jo, String key) {
		// A missing key, or a value that is not an object, also gives null.
		return jo == null ? null : jo.optJSONObject(key);
	}
}
