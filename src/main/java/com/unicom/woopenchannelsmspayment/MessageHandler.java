/*
 * Runs on the main looper, so payment steps that finish on other threads reach the activity's
 * dialogs and result handling there. Each what value drives the activity: it closes
 * progressDialog, calls addPayedMoney, or calls onActivityResult with a request code that tells
 * how the payment ended. On failure it first asks the user through a dialog.
 */
package com.unicom.woopenchannelsmspayment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.bririrex.game.utils.SGResourceUtil;

/**
 * 支付界面的主线程消息：
 * 1 服务器校验通过；3 短信发送成功；4 短信发送失败；5 提示错误并停止支付；6 等待短信发送结果超时
 */
class MessageHandler extends Handler {

	static final int CHECK_PASSED = 1;
	static final int SMS_SUCCESS = 3;
	static final int SMS_FAILED = 4;
	static final int SHOW_MESSAGE = 5;
	static final int SMS_TIMEOUT = 6;

	private final UnicomWoOpenPaymentMainActivity activity;

	MessageHandler(UnicomWoOpenPaymentMainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A what value with no case is ignored.
		switch (msg.what) {
		case CHECK_PASSED:
			activity.progressDialog.dismiss();
			break;
		case SMS_SUCCESS:
			activity.progressDialog.dismiss();
			activity.addPayedMoney();
			// addPayedMoney runs first, then onActivityResult is called directly to send the
			// success through the activity's result handling.
			activity.onActivityResult(UnicomWoOpenPaymentMainActivity.SUCCESS_REQUESTCODE, Activity.RESULT_OK, null);
			break;
		case SMS_FAILED:
			activity.progressDialog.dismiss();
			// 失败：由用户选择重新支付或退出
			new AlertDialog.Builder(activity)
					.setTitle(SGResourceUtil.getString(activity, "unicom_pay_faild"))
					.setMessage(SGResourceUtil.getString(activity, "unicom_pay_faild_prompt"))
					.setCancelable(false)
					.setPositiveButton(SGResourceUtil.getString(activity, "unicom_payagain"),
							new FailChoice(UnicomWoOpenPaymentMainActivity.PAY_AGAIN))
					.setNegativeButton(SGResourceUtil.getString(activity, "unicom_exit_payment"),
							new FailChoice(UnicomWoOpenPaymentMainActivity.EXIT))
					.show();
			break;
		case SHOW_MESSAGE:
			// Unlike the other cases, this one accepts a null progressDialog; msg.obj must be the
			// message String.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			UnicomWoOpenPaymentMainActivity.disablePay(activity, false);
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		case SMS_TIMEOUT:
			// On timeout the progressDialog is left as it is.
			activity.onActivityResult(UnicomWoOpenPaymentMainActivity.TIMEOUT_REQUESTCODE, Activity.RESULT_OK, null);
			break;
		}
	}

	// 失败对话框的选择，带 result 交给 onActivityResult
	private class FailChoice implements DialogInterface.OnClickListener {
		private final int result;

		FailChoice(int result) {
			this.result = result;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The choice travels as the "result" int extra, either PAY_AGAIN or EXIT, with
			// FAILD_REQUESTCODE.
			activity.onActivityResult(UnicomWoOpenPaymentMainActivity.FAILD_REQUESTCODE, Activity.RESULT_OK,
					new Intent().putExtra("result", result));
		}
	}
}
