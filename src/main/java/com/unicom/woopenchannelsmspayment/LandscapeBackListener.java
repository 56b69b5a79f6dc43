/*
 * Turns a click on the title bar's back button into a back-key down event sent to the payment
 * activity's onKeyDown.
 */
package com.unicom.woopenchannelsmspayment;

import android.view.KeyEvent;
import android.view.View;

/**
 * 标题栏的返回按钮：与返回键相同，以“未支付”结束
 */
class LandscapeBackListener implements View.OnClickListener {

	private final UnicomWoOpenPaymentMainActivity activity;

	LandscapeBackListener(UnicomWoOpenPaymentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
