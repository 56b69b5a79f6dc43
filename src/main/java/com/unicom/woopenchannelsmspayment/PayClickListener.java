/*
 * Handles the confirm-purchase tap: when the activity allows paying, it first disables further
 * paying, shows the sending message in the progress dialog, then sends the charge SMS, so a second
 * tap cannot start another SMS while one is in flight.
 */
package com.unicom.woopenchannelsmspayment;

import android.view.View;

import com.bririrex.game.utils.SGResourceUtil;

/**
 * 确认购买：允许支付时发送计费短信并等待结果；同一时间只发一条
 */
class PayClickListener implements View.OnClickListener {

	private final UnicomWoOpenPaymentMainActivity activity;

	PayClickListener(UnicomWoOpenPaymentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.payAllowed) {
			return;
		}
		UnicomWoOpenPaymentMainActivity.disablePay(activity, false);
		activity.progressDialog.setMessage(activity.getString(SGResourceUtil.getString(activity, "unicom_sms_sending")));
		activity.progressDialog.show();
		UnicomWoOpenPaymentMainActivity.sendPaySms(activity);
	}
}
