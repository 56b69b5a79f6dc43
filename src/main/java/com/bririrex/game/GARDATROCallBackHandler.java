/*
 * Turns each GardaTro SDK result into an SGResult and hands it to the receiver the game layer
 * registered. Init results go to SGGameProxy, login and logout go to the static listener in
 * GARDATROUserManagerImpl, and pay goes to the static callback in GARDATROCharger. Success always
 * carries code 1000 and failure always carries -990000.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroUser;
import com.bririrex.game.model.SGResult;

/**
 * Maps GardaTro codes to SG callbacks: 1 and -1 are init, 2 is login, 3 and -3 are logout, 4 and -4
 * are pay. Any other code is ignored.
 */
final class GARDATROCallBackHandler implements IGardaTroCallBack {
	final GARDATROWrapper wrapper;

	GARDATROCallBackHandler(GARDATROWrapper wrapper) {
		this.wrapper = wrapper;
	}
	@Override
	public final void callBack(final int code, final Object data) {
		SGResult ret = null;
		switch (code) {
		case 1: {
		     //初始化成功回调
			SGGameProxy.instance().initCallBack(SGResult.withCode(1000));
	        break;
       }
		case -1: {
           //初始化失败回调
			ret = SGResult.withCodeMsg(-990000, data!=null ? ((String) data) : "未知错误");
			SGGameProxy.instance().initCallBack(ret);
	       break;
       }
		case 2: {
         //登录成功回调
			GardaTroUser user = (GardaTroUser) data;
			// Only the SDK user's token is passed on, put under the key "token" in the Bundle
			// given to getLoginSuccString.
			Bundle loginBundle = new Bundle();
			loginBundle.putString("token", user.getToken());
			String loginSuccStr = SGGameProxy.instance().getLoginSuccString(loginBundle);
			GARDATROUserManagerImpl.userListener.onLogin(SGResult.withCodeMsg(1000, loginSuccStr));
	     break;
       }
		case 3: {
             //注销回调
			GARDATROUserManagerImpl.userListener.onLogout(SGResult.withCode(1000));
		    break;
       }
		case 4: {
             //支付成功回调
			GARDATROCharger.payCallBack.onPay(SGResult.withCode(1000));
			break;
        }
		case -4: {
			// A null payload falls back to a fixed message, so the pay failure result never holds
			// a null msg.
			String str =  data!=null ? ((String) data) : "未知错误";
			ret = SGResult.withCodeMsg(-990000, str);
			GARDATROCharger.payCallBack.onPay(ret);
			break;
		}
		case -3: {
             //异常注销回调
			ret = SGResult.withCode(-990000);
			GARDATROUserManagerImpl.userListener.onLogout(ret);
        	break;
        }
		}
	}
}
