package com.bririrex.game;

import android.app.Activity;
import android.content.Context;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;

/**
 * Pays through the GardaTro SDK. Only fixed amounts are supported.
 */
public class GARDATROCharger extends SGChargerCommon {
	private static GARDATROCharger instance = null;
	public static SGPayCallBackInf payCallBack = null;
	public static GARDATROCharger getInstance() {
		if(instance == null) {
			instance = new GARDATROCharger();
		}
		return instance;
	}
	@Override
	public void payFixed(Context context, SGPayParam payParam) {
		// Kept in a static field so GARDATROCallBackHandler can report the pay result. Each payFixed
		// call replaces the previous callback.
		payCallBack = payParam.getPayCallback();
		GardaTroPayInfo info = new GardaTroPayInfo();
		info.setGoodsId(payParam.getItemId());
		info.setGoodsName(payParam.getItemName());
		info.setCount(payParam.getItemCount());
		// Money is sent as the int value of valueOfRMBFen().
		info.setMoney(payParam.getMoney().valueOfRMBFen().intValue());
		info.setOrderId(payParam.getOrderId());
		info.setCallbackUrl(payParam.getCallbackUrl());
		// The context must be an Activity, or this cast throws ClassCastException.
		GardaTroGameSDK.getInstance().pay((Activity) context, info);
	}
	@Override
	public void payUnFixed(Context context, SGPayParam payParam) {
		// Unfixed amounts are not handled. The caller gets SGResult.unknown at once, and a null
		// callback is skipped.
		if (payParam.getPayCallback() != null) {
			payParam.getPayCallback().onPay(SGResult.unknown);
		}
	}

}
