/*
 * Receives the result of a logout request and, in onComplete, posts a LogoutRunnable to the
 * activity's UI thread with the stored dialog and activity, so the dialog dismissal and float
 * hiding run there and not on the calling thread.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class LogoutCallback extends GardaTroDelegate.CommonResult {
	/**
	 * Package-visible so LogoutRunnable can reach the SDK's callBack and hideFloat through this
	 * callback.
	 */
	final GardaTroGameSDK gameSdk;
	private final Activity activity;
	private final GardaTroProgressDialog progressDialog;

	LogoutCallback(final GardaTroGameSDK sdk, Activity activity,
			GardaTroProgressDialog progressDialog) {
		this.gameSdk = sdk;
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onComplete(final GardaTroResult result,
			final Bundle extraData) {
		// extraData is not passed on; only the result reaches the runnable.
		this.activity.runOnUiThread(new LogoutRunnable(this, this.progressDialog,
				result, this.activity));
	}
}
