/*
 * Finishes a logout on the UI thread: it closes the progress dialog, then on success hides the
 * float, deletes the saved token, logs out the static user and reports code 3, and on failure
 * reports -3 with the result message. Either report is skipped when the SDK has no callback.
 */
package com.gardatro.sdk;

import android.app.Activity;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class LogoutRunnable implements Runnable {
	final LogoutCallback callback;
	private final GardaTroProgressDialog progressDialog;
	private final GardaTroResult result;
	private final Activity activity;

	LogoutRunnable(LogoutCallback callback,
			GardaTroProgressDialog progressDialog, GardaTroResult result,
			Activity activity) {
		this.callback = callback;
		this.progressDialog = progressDialog;
		this.result = result;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Dismissed before the result is checked, so the dialog closes on success and failure
		// alike.
		progressDialog.dismiss();
		if (result.isOK()) {
			callback.gameSdk.hideFloat(activity);
			// Deletes the stored value under the S_TOKEN key in the activity's shared preferences.
			GardaTroSharedPUtils.remove(activity, GardaTroConstant.S_TOKEN);
			GardaTroConfig.user.logout();
			if (callback.gameSdk.callBack != null) {
				// 3: 注销成功
				callback.gameSdk.callBack.callBack(3, null);
			}
		} else if (callback.gameSdk.callBack != null) {
			// -3: 注销失败
			callback.gameSdk.callBack.callBack(-3, result.getMsg());
		}
	}
}
