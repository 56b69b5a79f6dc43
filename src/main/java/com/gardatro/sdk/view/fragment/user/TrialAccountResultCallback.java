/*
 * Completes a sign-in request. It always closes the progress dialog first. On success it updates
 * the user in the host activity and opens the welcome screen in LOGIN_USER mode; on failure it
 * shows the result message as a toast.
 */
package com.gardatro.sdk.view.fragment.user;

import android.app.Fragment;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

/**
 * Handles a sign-in result (trial account, account login, register); the host activity must be a
 * GardaTroMainActivity, or the casts throw.
 */
final class TrialAccountResultCallback extends CommonResult {
	private final GardaTroProgressDialog progressDialog;
	final Fragment fragment;

	/**
	 * 主构造函数
	 */
	TrialAccountResultCallback(Fragment fragment, GardaTroProgressDialog pgDialog) {
		super();
		this.fragment = fragment;
		this.progressDialog = pgDialog;
	}

	/**
	 * 试玩回调
	 */
	@Override
	public final void onComplete(GardaTroResult result, Bundle bundle) {
		// The dialog is dismissed before the branch, so it must be non-null and neither outcome
		// leaves it open.
		this.progressDialog.dismiss();
		if (result.isOK()) {
			((GardaTroMainActivity)this.fragment.getActivity())
				.updateUser(result, bundle);
			((GardaTroMainActivity)this.fragment.getActivity())
				.goToWelcomeFragment(GardaTroWelcomeFragment.GOTO_GAME_TYPE.LOGIN_USER);
		} else {
			GardaTroToast.showMessage(
					this.fragment.getActivity(), result.getMsg());
		}
	}

}
