/*
 * Public entry point for paying. pay copies the caller's map into the extras of an intent for the
 * payment activity, stores the listener, and adds this headless retained fragment to the caller's
 * activity. Adding it leads to onCreate, which starts the payment activity for a result.
 * onActivityResult removes the fragment and hands the code and message to the listener.
 */
package com.unicom.woopenchannelsmspayment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * 支付入口：打开支付界面（UnicomWoOpenPaymentMainActivity）并把它的结果交给监听器。
 * 以无界面的 Fragment 挂在调用方的 Activity 上，支付界面的结果经它的 onActivityResult 返回。
 */
public class UnicomWoOpenPayment extends Fragment {

	private static final int PAY_REQUESTCODE = 1000;
	private Intent payIntent;
	private UnicomWoOpenPaymentListener listener;

	/**
	 * data: appName, appType, productName, money, company, channelId, spProductType, chlOrderId,
	 * developerServicePhone, sign
	 */
	public void pay(Activity activity, Map<String, String> data, UnicomWoOpenPaymentListener listener) {
		payIntent = new Intent(activity, UnicomWoOpenPaymentMainActivity.class);
		for (Map.Entry<String, String> entry : data.entrySet()) {
			payIntent.putExtra(entry.getKey(), entry.getValue());
		}
		this.listener = listener;
		// 调用方 Activity 重建（如横竖屏切换）时保留本实例和监听器
		setRetainInstance(true);
		activity.getFragmentManager().beginTransaction().add(this, "unicom_woopen_payment")
				.commitAllowingStateLoss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh create; when the fragment comes back with saved state the payment
		// activity is not started a second time.
		if (savedInstanceState == null) {
			startActivityForResult(payIntent, PAY_REQUESTCODE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		// A missing result intent, for example when the payment screen closes without setting one,
		// is reported as RESULT_FALSE with an empty message.
		if (data == null) {
			listener.payResult(UnicomWoOpenPaymentMainActivity.RESULT_FALSE, "");
		} else {
			listener.payResult(data.getIntExtra("resultCode", UnicomWoOpenPaymentMainActivity.RESULT_FALSE),
					data.getStringExtra("resultStr"));
		}
	}
}
