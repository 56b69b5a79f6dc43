/*
 * Click listener that acts like the back key by calling onBackPressed on the fragment's host
 * activity, which must be attached.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * 返回点击事件
 */
final class ForgetPwdBackClickListener implements View.OnClickListener {

	final GardaTroForgetPwdFragment fragment;

	/**
	 * 主构造函数
	 */
	ForgetPwdBackClickListener(GardaTroForgetPwdFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 点击消息丢给activity执行返回
	 */
	@Override
	public final void onClick(View v) {
		this.fragment.getActivity().onBackPressed();
	}
}
