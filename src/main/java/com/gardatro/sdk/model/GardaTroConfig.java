/*
 * Holds the SDK's settings and the signed-in user in static fields that every class reads
 * directly, so they last for the process.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.GardaTroConstant;

/**
 * The SDK's settings from init, and the session of the signed-in user.
 */
public class GardaTroConfig {
	public static String gameId;
	public static String signKey;
	public static boolean isDebug;
	/**
	 * GardaTroConstant.ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT; the login screens turn to it.
	 */
	public static int orientation = GardaTroConstant.ORIENTATION_LANDSCAPE;
	public static String advertiseId;
	/**
	 * Set by showFloat, cleared by hideFloat; the game's onStop and onRestart take the float
	 * button away and back while it is set.
	 */
	public static boolean isShowFloat;
	/**
	 * One shared instance that update and logout change in place and that is never replaced here,
	 * so the reference given to the game follows later changes.
	 */
	public static GardaTroUser user = new GardaTroUser();
}
