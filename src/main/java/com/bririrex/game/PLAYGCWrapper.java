/*
 * Connects the game's proxy layer to the PlayGC SDK through one shared, lazily created instance.
 * Login runs the SDK's initSDK and reports to PLAYGCUserManagerImpl's user listener. Payment opens
 * the SDK pay activity and reports to the SGPayCallBackInf carried in the pay parameters. Both
 * paths turn the SDK's integer codes into SGResult objects through the two getResult overloads,
 * whose text comes from SGGameProxy.getLoginSuccString.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorridex.playgame.coin.listenter.PlayGCInitSDKListener;
import com.dorridex.playgame.coin.listenter.PlayGCPayListener;
import com.dorridex.playgame.coin.manager.PlayGCConfigManager;
import com.dorridex.playgame.coin.manager.PlayGCManager;
import com.dorridex.playgame.coin.manager.PlayGCMessageUtils;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.utils.SGUtils;

public class PLAYGCWrapper  {

	private static PLAYGCWrapper uniqueInstance = null;
	
	private Activity mainActivity = null;

	public static PLAYGCWrapper instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new PLAYGCWrapper();
		}
		return uniqueInstance;
	}

	/**
	 * Only stores the activity and reports success to SGGameProxy at once; the PlayGC SDK itself
	 * is set up later, in login.
	 */
	void init(Activity activity) {
		mainActivity = activity;
		SGGameProxy.instance().initCallBack(SGResult.succ);
	}

	public void payFixed(Context context,SGPayParam param) {
		String itemName = param.getItemName();//计费点名
		String orderId =param.getOrderId(); //订单id
		String desc = param.getDesc(); //描述
		String itemId =param.getItemId();  //计费点id
		String count = String.valueOf(param.getItemCount()); //购买数量
		String money = param.getMoney().valueOfRMBYuanAsFloatString();//单位为元
		// The unit price is the total in yuan divided by the item count: 6 yuan for 3 items gives
		// 2.0, sent as "2.0".
		float unitPrice = param.getMoney().valueOfRMBYuan().floatValue()/param.getItemCount();
		String itemPrice = String.valueOf(unitPrice);//单价
		String appId = PlayGCConfigManager.instance().getMMId(); // 应用ID
		String appkey = PlayGCConfigManager.instance().getAppKey();
		String appName = SGUtils.getGameName(); // 应用名
		
		SGLog.i("itemName"+itemName);
		SGLog.i("orderId"+orderId);
		SGLog.i("desc"+desc);
		SGLog.i("itemId"+itemId);
		SGLog.i("count"+count);
		SGLog.i("money"+money);
		SGLog.i("itemPrice"+itemPrice);
		SGLog.i("appId"+appId);
		// the app key is a secret and is not written to the log
		SGLog.i("appkey"+(appkey == null ? null : "***"));
		SGLog.i("appName"+appName);
		final SGPayCallBackInf callback = param.getPayCallback();
		
	    // Maps the SDK code to the game's code: 9021 gives 1000 and 9023 gives 1001. 9022, 9024,
	    // 9010, 9005 and 9032 give -990000. Any other code sends no callback at all. The message
	    // is payObj's text.
	    PlayGCPayListener listener = new PlayGCPayListener(){

			@Override
			public void onPayResult(int resultCode, Object payObj, int type) {
				Bundle bundle = new Bundle();
				bundle.putInt("resultCode",resultCode);
				bundle.putString("resultMsg",payObj.toString());
				if (resultCode == 9021) {
					callback.onPay(getResult(bundle,1000));
				
				} else if (resultCode == 9022) {
					callback.onPay(getResult(bundle,-990000));
				
				} else if (resultCode == 9023) {
					callback.onPay(getResult(bundle,1001));
				
				} else if (resultCode == 9024) {
					callback.onPay(getResult(bundle,-990000));
					
				} else if (resultCode == 9010) {
					callback.onPay(getResult(bundle,-990000));
					
				} else if (resultCode == 9005){
					callback.onPay(getResult(bundle,-990000));
									
				} else if(resultCode == 9032){
					callback.onPay(getResult(bundle,-990000));
				}
				
			}
	    	
	    };

		// The result arrives later through the listener, not as a return value.
		PlayGCManager.instance().intentPayActivity(listener, 401, orderId, appId, appName, appkey, itemName, count, itemPrice, itemId, desc);
	}

	public void login(Activity activity, Bundle param) {
		PlayGCManager.instance().initSDK(activity, new PlayGCInitSDKListener() {
			
			@Override
			public void onInitRstCode(int rstCode) {
				// 9009 logs in with the config MM id as uid and auth code as sid; 9011 (a second
				// login while the SDK runs) reports the same user the SDK holds.
				if(rstCode == PlayGCMessageUtils.INIT_SDK_SUCCESS){
					SGLog.i("INIT_SDK_SUCCESS");
					
					String sid = PlayGCConfigManager.instance().getAuthCode();
					String uid = PlayGCConfigManager.instance().getMMId();
					
					PLAYGCUserManagerImpl.instance().userListener.onLogin(getResult(uid,sid,1000));
				}else if(rstCode == PlayGCMessageUtils.INIT_SDK_FAIL){
					SGLog.i("INIT_SDK_FAIL");	
					// A null Bundle is sent here, so getResult(Bundle,int) builds the text from an
					// empty Bundle.
					PLAYGCUserManagerImpl.instance().userListener.onLogin(getResult(null,-990000));
					
				}else if(rstCode == PlayGCMessageUtils.INIT_SDK_REPEAT){
					SGLog.i("INIT_SDK_REPEAT");
					PLAYGCUserManagerImpl.instance().userListener.onLogin(getResult(PlayGCConfigManager.instance().getMMId(),PlayGCConfigManager.instance().getAuthCode(),1000));
				}
				
			}
		});

	}

	public void logout(Activity activity, Bundle param) {
		// The local user is cleared before the listener hears of the logout, which carries code
		// 1000 and an empty bundle.
		SGVar.meUser.logout();
		PLAYGCUserManagerImpl.instance().userListener.onLogout(getResult(null,1000));
		
	}
	
	/**
	 * The uid and sid go into a Bundle, which SGGameProxy turns into the login string used for
	 * both message fields. Each plus sign in sid is first swapped for a fixed token, so "a+b"
	 * becomes "agardaTroSPRb". sid must not be null.
	 */
	public SGResult getResult(String uid,String sid, int code){
		Bundle bundle = new Bundle();
	
		String s = sid.replace("+", "gardaTroSPR");
		bundle.putString("uid", uid);
        bundle.putString("sid", s);
        String success = SGGameProxy.instance().getLoginSuccString(bundle);
        SGLog.i("login success:" + success);
        SGResult result = new SGResult();
		result.setCodeMsg(code, success,success);
		return result;
	}

	public SGResult getResult(Bundle bundle,int code){
		// Works on a copy of the given Bundle, or on an empty one when it is null.
		Bundle bdl = new Bundle();
		if(bundle != null){
			bdl = new Bundle(bundle);
		}
		
        String success = SGGameProxy.instance().getLoginSuccString(bdl);
        SGLog.i("success:" + success);
        SGResult result = new SGResult();
		result.setCodeMsg(code, success, success);
		
		return result;
	}
}
