/*
 * Fronts the SDK for the game. One shared instance starts the login activity, asks GardaTroCore
 * for logout and orders, and turns each outcome into an IGardaTroCallBack code. Pay builds a
 * dialog of pay types and sends the chosen one to createOrder, while a waiting dialog covers the
 * request until its main-thread callback closes it. The float button lives in a service that adds
 * a view placed by the static windowParams, and showFloat or hideFloat record in GardaTroConfig
 * whether it should be up. Run init before the other calls, because requests are signed with the
 * game id and key that GardaTroConfig holds from init.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.bririrex.game.utils.SGResourceUtil;
import com.gardatro.sdk.adapter.GardaTroPayListAdapter;
import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.GardaTroUser;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

/**
 * The SDK's entry: init, the login screens, logout, pay and the float button. Results reach the
 * game's IGardaTroCallBack.
 */
public class GardaTroGameSDK extends GardaTroGameCommon {
	/**
	 * Created on the first getInstance call and then returned to every caller.
	 */
	private static GardaTroGameSDK instance = null;
	/**
	 * Where the float button stands; FloatView moves it by writing x and y here.
	 */
	public static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_PHONE,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

	static {
		// With left-top gravity, x and y count in pixels from the screen's top-left corner, so x =
		// 0, y = 0 puts the button in that corner.
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
	}

	public static GardaTroGameSDK getInstance() {
		if (instance == null) {
			instance = new GardaTroGameSDK();
		}
		return instance;
	}

	/**
	 * Reports 1, or -1 with the reason when the setting lacks the game id or sign key.
	 */
	public void init(Activity activity, GardaTroGameSetting setting, IGardaTroCallBack callBack) {
		// Any exception from initConfig becomes code -1 with its message as data, and the method
		// returns before the success report; both reports go through the callBack argument.
		try {
			initConfig(setting, callBack);
		} catch (Exception e) {
			callBack.callBack(-1, e.getMessage());
			return;
		}
		callBack.callBack(1, null);
	}

	/**
	 * Opens the login screens; the welcome screen reports the signed-in user through loginBack.
	 */
	public void login(Activity activity) {
		// Returns at once; the activity is started from the caller's activity, so the login
		// screens sit on top of the game.
		activity.startActivity(new Intent(activity, GardaTroMainActivity.class));
	}

	/**
	 * 2: 登录成功, with the signed-in user.
	 */
	public void loginBack(GardaTroUser user) {
		// No code is reported while no callback is held.
		if (callBack != null) {
			callBack.callBack(2, user);
		}
	}

	public void logout(Activity activity) {
		// The waiting dialog is shown before the request and is handed, with the SDK and the
		// activity, to LogoutCallback, which gets the server's reply.
		GardaTroCore.instance().logout(new LogoutCallback(this, activity,
				GardaTroProgressDialog.showWaiting(activity)));
	}

	/**
	 * Lists the pay types; the one chosen orders the goods from the pay API, which reports 4 once
	 * the order is paid and -4 with its message otherwise. Closing the list reports -4 too.
	 */
	public void pay(final Activity activity, final GardaTroPayInfo info) {
		// The same array fills the list and resolves the tap, so row which maps to
		// payTypes[which]; tapping the second row sends payTypes[1] as the order type.
		final String[] payTypes = activity.getResources().getStringArray(
				SGResourceUtil.getArray(activity, "ly_pay_types"));
		new AlertDialog.Builder(activity)
				.setTitle(SGResourceUtil.getString(activity, "ly_pay_title"))
				.setAdapter(new GardaTroPayListAdapter(activity, payTypes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Not cancelable, so it stays until the order's reply arrives on
								// the main thread and dismisses it.
								final GardaTroProgressDialog pgDialog = GardaTroProgressDialog
										.showWaiting(activity);
								GardaTroCore.instance().createOrder(info, payTypes[which],
										new GardaTroDelegate.CommonResult() {
									@Override
									public void onComplete(GardaTroResult result, Bundle extraData) {
										pgDialog.dismiss();
										// result.isOK() picks between 4 and -4, and a refused
										// order carries the server's message.
										payBack(result.isOK(), result.getMsg());
									}
								});
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the list, as with back, reports -4 with the localized
						// ly_pay_cancel text, so the game sees a cancel the same way as a failed
						// payment.
						payBack(false, activity.getString(
								SGResourceUtil.getString(activity, "ly_pay_cancel")));
					}
				}).show();
	}

	/**
	 * Only a failure carries data: payBack(true, m) reports 4 with null, and payBack(false, "x")
	 * reports -4 with "x".
	 */
	private void payBack(boolean paid, String msg) {
		if (callBack != null) {
			// 4: 支付成功, -4: 支付失败
			callBack.callBack(paid ? 4 : -4, paid ? null : msg);
		}
	}

	public void showFloat(Activity activity) {
		// The flag is set before the service starts; starting a running service again does not
		// rerun its onCreate, so repeated calls add no second button.
		GardaTroConfig.isShowFloat = true;
		activity.startService(new Intent(activity, GardaTroFloatService.class));
	}

	public void hideFloat(Activity activity) {
		// Stopping the service runs its onDestroy, which removes the button; stopping a service
		// that is not running does nothing.
		GardaTroConfig.isShowFloat = false;
		activity.stopService(new Intent(activity, GardaTroFloatService.class));
	}
}
