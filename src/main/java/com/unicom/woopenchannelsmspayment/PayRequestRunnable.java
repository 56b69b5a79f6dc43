/*
 * Asks the payment server whether the app may pay and routes the answer back to the activity. It
 * posts requestParams as the data field and stores the returned status and message in shared
 * preferences through DataTool. It then either sends CHECK_PASSED to the activity's handler or
 * shows the server's message to the user.
 */
package com.unicom.woopenchannelsmspayment;

import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.utils.SGResourceUtil;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponse;
import com.unicom.woopenchannelsmspayment.utiltools.DataTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向联通支付服务器校验应用能否支付：把 requestParams 以 data 字段 POST 到 url。
 * 应答 {"status":..,"message":..}，status 为 "0" 时可以支付；状态保存下来，供无网络时检查。
 */
class PayRequestRunnable implements Runnable {

	private final UnicomWoOpenPaymentMainActivity activity;

	PayRequestRunnable(UnicomWoOpenPaymentMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bundle params = new Bundle();
		params.putString("data", activity.requestParams.toString());
		SGResponse response = new SGHttpClient().post(SGConfig.server(UnicomWoOpenPaymentMainActivity.url), params);
		try {
			// A non-200 reply is turned into a JSONException so it takes the same path as a
			// malformed body: nothing is stored and the retry-network message is shown.
			if (response.code != 200) {
				throw new JSONException("http " + response.code);
			}
			JSONObject answer = new JSONObject(response.bodyString());
			String status = answer.getString("status");
			String message = answer.optString("message");
			DataTool.setShareData(activity, UnicomWoOpenPaymentMainActivity.CHECK_APP_STATUS, status);
			DataTool.setShareData(activity, UnicomWoOpenPaymentMainActivity.CHECK_APP_STATUS_STR, message);
			if ("0".equals(status)) {
				activity.messageHandler.sendEmptyMessage(MessageHandler.CHECK_PASSED);
			} else {
				activity.showMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessage(activity.getString(SGResourceUtil.getString(activity, "unicom_netagain")));
		}
	}
}
