/*
 * Records the outcome of the charge SMS broadcast on the activity. Success is marked only for
 * RESULT_OK, and sent is marked in every case, after success, so SmsWaitRunnable stops polling
 * once any result arrives.
 */
package com.unicom.woopenchannelsmspayment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 计费短信的发送结果（系统以 ACTION_SMS_SEND 广播，结果码 RESULT_OK 为发送成功），由 SmsWaitRunnable 报告
 */
class SmsSendReceiver extends BroadcastReceiver {

	private final UnicomWoOpenPaymentMainActivity activity;

	SmsSendReceiver(UnicomWoOpenPaymentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (getResultCode() == Activity.RESULT_OK) {
			UnicomWoOpenPaymentMainActivity.markSuccess(activity, true);
		}
		UnicomWoOpenPaymentMainActivity.markSmsSent(activity, true);
	}
}
