/*
 * Fills a GardaTro setting from SGVar's product id, sign key and orientation, then starts SDK init
 * with one shared callback handler that later routes every SDK result. The activity stub calls
 * initSdk from onCreate.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.res.Configuration;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;

public class GARDATROWrapper {
	private static GARDATROWrapper instance = null;
	/**
	 * Creates the wrapper on the first call and returns that same object afterwards.
	 */
	public static GARDATROWrapper instance() {
		if(instance == null) {
			instance = new GARDATROWrapper();
		}
		return instance;
	}
	
	/**
	 * One handler per wrapper receives every result the SDK sends.
	 */
	private IGardaTroCallBack callBack = new GARDATROCallBackHandler(this);
    final void initSdk(Activity activity) {
		try {
			GardaTroGameSetting setting = new GardaTroGameSetting();
			setting.setGameId(SGVar.productId);
			setting.setSignKey(SGVar.signKey);
			// Android's portrait (Configuration value 1) becomes GardaTro's ORIENTATION_PORTRAIT (2).
			// Every other value, including the landscape default, becomes ORIENTATION_LANDSCAPE (1).
			if (SGVar.orientation==Configuration.ORIENTATION_PORTRAIT) {
				setting.setOrientation(GardaTroConstant.ORIENTATION_PORTRAIT);
			} else {
				setting.setOrientation(GardaTroConstant.ORIENTATION_LANDSCAPE);
			}
			//调用SDK初始化
			GardaTroGameSDK.getInstance().init(activity,setting,callBack);
		} catch (Exception e) {
			// If building the setting or calling init throws, the game still gets an init answer,
			// as code -990000 through the same initCallBack that SDK results use.
			SGResult ret = SGResult.withCode(-990000);
			SGGameProxy.instance().initCallBack(ret);
		}
	}
}
