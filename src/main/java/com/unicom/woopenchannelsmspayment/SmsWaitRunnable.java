/*
 * Polls the activity's smsSent flag every 200 ms for at most TIMEOUT ms, or until interrupted,
 * then posts exactly one message to the handler: SMS_SUCCESS or SMS_FAILED from the success flag,
 * or SMS_TIMEOUT if no result came.
 */
package com.unicom.woopenchannelsmspayment;

/**
 * 等待计费短信的发送结果，最多 TIMEOUT 毫秒，然后报告成功、失败或超时
 */
class SmsWaitRunnable implements Runnable {

	static final long TIMEOUT = 60000;
	private final UnicomWoOpenPaymentMainActivity activity;

	SmsWaitRunnable(UnicomWoOpenPaymentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!activity.smsSent && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				break;
			}
		}
		int what = MessageHandler.SMS_TIMEOUT;
		if (activity.smsSent) {
			what = activity.success ? MessageHandler.SMS_SUCCESS : MessageHandler.SMS_FAILED;
		}
		activity.messageHandler.sendEmptyMessage(what);
	}
}
