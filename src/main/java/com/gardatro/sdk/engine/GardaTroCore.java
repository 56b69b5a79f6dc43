/*
 * Builds each server request as a Bundle of parameters and hands it to one private post, which
 * adds the game id, a timestamp and the sign and then sends it asynchronously. The account and
 * session helpers supply the shared name and password, or uid and token, fields. session reads
 * GardaTroConfig.user, so logout and createOrder rely on a signed-in user. Each reply becomes a
 * GardaTroResult and a Bundle of strings, and the callback is posted to the main looper.
 */
package com.gardatro.sdk.engine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.SGFrameDataJson;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;
import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.model.GardaTroResult;

import java.util.Iterator;

/**
 * The calls to GardaTro's user and pay APIs. Each request carries the game id, a timestamp and
 * their sign with the game's key; the reply, {"status":1000,"message":"...","data":{...}}, reaches
 * the callback on the main thread with the data's fields in the bundle.
 */
public class GardaTroCore {
	private static GardaTroCore instance = null;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whatever thread the HTTP
	 * delegate completes on.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static GardaTroCore instance() {
		if (instance == null) {
			instance = new GardaTroCore();
		}
		return instance;
	}

	/**
	 * 试玩: the server keeps one visitor account per device.
	 */
	public void trialAccount(Context context, CommonResult result) {
		Bundle params = new Bundle();
		params.putString(GardaTroConstant.S_DEVICE_ID, SGDeviceUtils.getOpenUDID(context));
		post(GardaTroConstant.LY_TRY_URL, params, result);
	}

	public void login(String userName, String password, CommonResult result) {
		// Login and register send the same parameters and differ only in URL.
		post(GardaTroConstant.LY_LOGIN_URL, account(userName, password), result);
	}

	public void regist(String userName, String password, CommonResult result) {
		post(GardaTroConstant.LY_REGIST_URL, account(userName, password), result);
	}

	/**
	 * Sends the account's reset code by SMS.
	 */
	public void sendResetPwdSms(String userName, CommonResult result) {
		Bundle params = new Bundle();
		params.putString(GardaTroConstant.S_USER_NAME, userName);
		post(GardaTroConstant.LY_SENDRESTPWDSMS_URL, params, result);
	}

	public void resetPwdByCode(String userName, String smsCode, String newPassword,
			CommonResult result) {
		Bundle params = new Bundle();
		params.putString(GardaTroConstant.S_USER_NAME, userName);
		params.putString(GardaTroConstant.S_SMSCODE, smsCode);
		params.putString(GardaTroConstant.S_USER_NEW_PASS, newPassword);
		post(GardaTroConstant.LY_RESETPWDBYCODE_URL, params, result);
	}

	/**
	 * Ends the signed-in user's session on the server.
	 */
	public void logout(CommonResult result) {
		// Sends only uid and token; when no user is signed in, both are null.
		post(GardaTroConstant.LY_LOGOUT_URL, session(), result);
	}

	/**
	 * Orders the goods for the signed-in user; the pay API answers OK once the order is paid.
	 */
	public void createOrder(GardaTroPayInfo info, String payType, CommonResult result) {
		// Starts from the session bundle, so the order is tied to GardaTroConfig.user's uid and
		// token.
		Bundle params = session();
		params.putString(GardaTroConstant.S_ORDER_ID, info.getOrderId());
		params.putString(GardaTroConstant.S_GOODS_ID, info.getGoodsId());
		params.putString("goodsName", info.getGoodsName());
		params.putInt("count", info.getCount());
		// The amount goes as an int; an item priced 6.00 and set as 600 is sent as 600.
		params.putInt(GardaTroConstant.S_AMOUNT, info.getMoney());
		params.putString(GardaTroConstant.S_NOTIFY, info.getCallbackUrl());
		// The pay type is the string the user picked from ly_pay_types, passed on unchanged.
		params.putString(GardaTroConstant.S_ORDER_TYPE, payType);
		post(GardaTroConstant.LY_GETORDER_URL, params, result);
	}

	private static Bundle account(String userName, String password) {
		Bundle params = new Bundle();
		params.putString(GardaTroConstant.S_USER_NAME, userName);
		params.putString(GardaTroConstant.S_USER_PASS, password);
		return params;
	}

	/**
	 * Builds a fresh bundle on each call, because post writes its own fields into the bundle it
	 * receives.
	 */
	private static Bundle session() {
		Bundle params = new Bundle();
		params.putString(GardaTroConstant.S_USER_ID, GardaTroConfig.user.getUid());
		params.putString(GardaTroConstant.S_TOKEN, GardaTroConfig.user.getToken());
		return params;
	}

	private void post(String url, Bundle params, final CommonResult result) {
		// Read once, so the timestamp that is sent and the one that is signed are the same value.
		String timestamp = SGUtils.timestamp();
		params.putString("gameId", GardaTroConfig.gameId);
		params.putString(GardaTroConstant.S_TIMESTAMP, timestamp);
		// Example: gameId "10", timestamp T and signKey "abc" give the md5 of "10" + T + "abc"; no
		// other parameter is part of the sign.
		params.putString("sign", SGUtils.md5(GardaTroConfig.gameId + timestamp + GardaTroConfig.signKey));
		new SGHttpClient().postAsync(url, params, new SGHttpRequestDelegate() {
			@Override
			public void onComplete(SGResponseJson response) {
				// The parsed reply gives the status and message through getResult, and infoJO's
				// keys are the reply's data fields.
				final SGDataJson json = new SGFrameDataJson().init(response.bodyString());
				final Bundle data = new Bundle();
				// Every data field is copied with getString, so numbers arrive in the bundle as
				// strings; the copy is made on the delegate's thread, before the hop to the main
				// thread.
				for (Iterator<String> keys = json.infoJO().keys(); keys.hasNext();) {
					String key = keys.next();
					data.putString(key, json.getString(key));
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The result and the bundle are final captures, read only once the posted
						// runnable runs.
						result.onComplete(new GardaTroResult(json.getResult()), data);
					}
				});
			}
		});
	}
}
