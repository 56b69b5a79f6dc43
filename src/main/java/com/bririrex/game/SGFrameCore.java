/*
 * Sends frame-level order, login and version-check requests for the game through SGHttpClient.
 * Each request carries an MD5 sign over selected fields plus a key; unlike SGCore, the sign is not
 * upper-cased. Product and server ids come from the shared SGVar state. initServer never touches
 * the network and only records the server id.
 */
package com.bririrex.game;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SGFrameCore {
	private static SGFrameCore sharedInstance = null;

	private SGFrameCore() {
	}

	/**
	 * Lazy singleton created without synchronization.
	 */
	public static SGFrameCore instance() {
		if (sharedInstance == null) {
			sharedInstance = new SGFrameCore();
		}
		return sharedInstance;
	}

	/**
	 * The request starts as a copy of SGVar.extBundle, so its keys are sent unless a field below
	 * overwrites them. platform must be non-null and is lower-cased with Locale.ENGLISH so the
	 * result does not depend on the device locale.
	 */
	public void getOrder(String uid, String platform, String channelParam,
			String goodsId, int amount, String payExt, String extraSign,
			final SGCommonResult result) {
		Bundle tp = new Bundle(SGVar.extBundle);
		platform = platform.toLowerCase(Locale.ENGLISH);
		String product = SGVar.productId;
		String zone = SGVar.serverId;

		tp.putString("platform", platform);
		tp.putString("game", product);
		tp.putString("zone", zone);
		tp.putString("channelParam", channelParam == null ? "" : channelParam);
		tp.putInt("amount", amount);
		tp.putString("uid", uid);
		tp.putString("goodsId", goodsId);
		tp.putString("payExt", payExt);
		String timestamp = SGUtils.timestamp();
		tp.putString("time", timestamp);
		tp.putString("apiVersion", "1.0");
		tp.putString("adId", SGVar.advertiseId);
		tp.putString("ip", SGDeviceUtils.getIPAddress(true));

		tp.putString("deviceId", SGDeviceUtils.getOpenUDID(null));
		tp.putString("deviceType", "1");
		tp.putString("deviceModel", SGDeviceUtils.getDeviceModel());
		tp.putString("macAddress", SGDeviceUtils.getMACAddress(null));
		tp.putString("deviceId", SGDeviceUtils.getOpenUDID(null));
		tp.putString("osVersion", SGDeviceUtils.getDeviceVersion());
		tp.putString("sdkVersion", "1.2.1");
		tp.putString("gameVersion", SGUtils.getGameVersion(null));
		tp.putString("bundleId", SGUtils.getGamePkgName());
		tp.putString("is_debug", SGVar.enableDebug ? "1" : "0");

		// The field order must match the server. For example, platform "GP", product "p", zone
		// "z", amount 600, uid "u", a null channelParam, time t and extraSign k give MD5 of
		// "gppz600u", then t, then "k".
		StringBuilder sign = new StringBuilder().append(platform).append(product)
				.append(zone).append(amount).append(uid)
				.append(channelParam == null ? "" : channelParam)
				.append(timestamp).append(extraSign);

		tp.putString("sign", SGUtils.md5(sign.toString()));

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.frameGetOrderUrl, tp, new PayResponseDelegate(this, result));
	}

	/**
	 * Reports code 1000 synchronously without a request, so result must be non-null.
	 */
	public void initServer(Context context, String serverId,
			final SGCommonResult result) {

		SGVar.serverId = serverId;

		result.onComplete(new SGResult(1000));

	}

	/**
	 * The data string comes from SGGameProxy and is signed with SGVar.signKey appended;
	 * String.valueOf turns null data into "null".
	 */
	public void login(final Bundle loginSuccessParams,
			final SGCommonResult result) {

		Bundle tp = new Bundle();
		String data = SGGameProxy.instance().getLoginSuccString(
				loginSuccessParams);
		tp.putString("data", data);
		String sign = new StringBuilder(String.valueOf(data)).append(SGVar.signKey).toString();
		tp.putString("sign", SGUtils.md5(sign));

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.frameLoginUrl, tp, new LoginResponseDelegate(this, result));
	}

	public void update(String product, String platform, String appVersion,
			final SGUpdateCallBackInf updateInf) {
		JSONObject version = new JSONObject();

		// If a put fails, the exception is only printed, and the request still goes out with
		// whatever fields were added.
		try {

			version.put("platform", platform.toLowerCase(Locale.ENGLISH));
			version.put("game", product);
			version.put("versionCode", appVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = version.toString();
		Bundle tp = new Bundle();
		tp.putString("data", data);

		tp.putString("sign", SGUtils.md5(new StringBuilder(String.valueOf(data))
				.append(SGVar.signKey).toString()));

		SGHttpClient client = new SGHttpClient();

		client.postAsync(SGConfig.checkGameVersionURL, tp, new UpdateCheckDelegate(this, updateInf));
	}

}
