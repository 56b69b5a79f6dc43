package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Opens account login with false; the host must be a GardaTroMainActivity, or the cast throws.
 */
final class FastJoinLoginClickListener implements View.OnClickListener {

	final GardaTroFastJoinFragment fragment;

	/**
	 * 主构造函数
	 */
	FastJoinLoginClickListener(GardaTroFastJoinFragment fragment) {
		super();
		this.fragment = fragment;
	}


	/**
	 * 点击用户登录
	 */
	@Override
	public final void onClick(View v) {
		((GardaTroMainActivity)this.fragment.getActivity()).goToAccountLoginFragment(false);
	}

}
