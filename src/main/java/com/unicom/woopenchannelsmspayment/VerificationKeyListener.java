/*
 * Key listener that accepts only digits, with neither a sign nor a decimal point allowed.
 */
package com.unicom.woopenchannelsmspayment;

import android.text.method.DigitsKeyListener;

/**
 * 验证码输入框只接受数字
 */
class VerificationKeyListener extends DigitsKeyListener {

	VerificationKeyListener(UnicomWoOpenPaymentMainActivity activity) {
		super(false, false);
	}
}
