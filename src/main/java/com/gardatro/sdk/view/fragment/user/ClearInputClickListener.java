/*
 * Click listener that empties the fragment's input field. The fragment's inputEdit must already
 * exist when the click arrives.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * 清空输入
 */
final class ClearInputClickListener implements View.OnClickListener {

	final GardaTroForgetPwdFragment fragment;
	/**
	 * 主构造函数
	 */
	ClearInputClickListener(GardaTroForgetPwdFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 清空输入
	 */
	@Override
	public final void onClick(View v) {
		this.fragment.inputEdit.setText("");
	}

}
