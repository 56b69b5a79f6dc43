/*
 * Base lifecycle handler for the SDK: initConfig checks a game setting, keeps the callback and
 * copies the setting into the static GardaTroConfig, and the hooks manage the floating service.
 * Only onStop, onRestart and onDestroy do anything, and each acts only when
 * GardaTroConfig.isShowFloat is set; the other hooks have empty bodies.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.content.Intent;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.interfaces.IGardaTroGameLifecycle;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.bririrex.sdk.utils.SGUtils;

public class GardaTroGameCommon implements IGardaTroGameLifecycle {

	/**
	 * Stays null until initConfig gets past its check; no null check is made on the value passed
	 * in.
	 */
	protected IGardaTroCallBack callBack;

	protected void initConfig(GardaTroGameSetting setting,
			IGardaTroCallBack callBack) throws Exception {
		// The check runs before any assignment, so a rejected setting leaves the previous callback
		// and GardaTroConfig values unchanged.
		if (SGUtils.isNullOrEmpty(setting.getGameId())
				|| SGUtils.isNullOrEmpty(setting.getSignKey())) {
			throw new Exception("参数异常");
		}
		this.callBack = callBack;

		// GardaTroConfig is static, so the last successful init applies to the whole process.
		GardaTroConfig.gameId = setting.getGameId();
		GardaTroConfig.signKey = setting.getSignKey();
		GardaTroConfig.isDebug = setting.isDebug();
		GardaTroConfig.orientation = setting.getOrientation();
		// A null or empty advertise id is stored as an empty string, so this assignment never
		// stores null.
		GardaTroConfig.advertiseId = (SGUtils.isNullOrEmpty(setting
				.getAdvertiseId()) ? "" : setting.getAdvertiseId());
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
		if (GardaTroConfig.isShowFloat) {
			// Paired with onRestart, which starts the same service again when the activity comes
			// back.
			activity.stopService(new Intent(activity, GardaTroFloatService.class));
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (GardaTroConfig.isShowFloat) {
			// Destruction goes through the SDK singleton's hideFloat rather than stopping the
			// service directly as onStop does.
			GardaTroGameSDK.getInstance().hideFloat(activity);
		}

	}

	@Override
	public void onRestart(Activity activity) {
		if (GardaTroConfig.isShowFloat) {
			activity.startService(new Intent(activity, GardaTroFloatService.class));
		}
	}

	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
	}

}
