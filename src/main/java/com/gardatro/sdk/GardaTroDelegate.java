/*
 * Holds the callback type that every GardaTroCore request completes through, one instance per
 * call, which gets the server's status and the reply's data fields.
 */
package com.gardatro.sdk;

import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroResult;

/**
 * Callbacks of the SDK's server calls.
 */
public class GardaTroDelegate {
	/**
	 * Gets the result of one call on the main thread; extraData holds the reply's data fields.
	 */
	public static abstract class CommonResult {
		public abstract void onComplete(GardaTroResult result, Bundle extraData);
	}
}
