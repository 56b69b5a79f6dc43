package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Opens the sign-in screen; the host must be a GardaTroMainActivity, or the cast throws.
 */
final class FastJoinSignInClickListener implements View.OnClickListener {

	final GardaTroFastJoinFragment fragment;

	/**
	 * 主构造函数
	 */
	FastJoinSignInClickListener(GardaTroFastJoinFragment fragment) {
		super();
		this.fragment = fragment;
	}


	/**
	 * 点击注册用户
	 */
	@Override
	public final void onClick(View v) {
		((GardaTroMainActivity)this.fragment.getActivity()).goToSignInFragment();
	}

}
