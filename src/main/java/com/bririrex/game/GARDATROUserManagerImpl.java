package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroGameSDK;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;

public class GARDATROUserManagerImpl implements SGUserManagerInf{
	/**
	 * Static so GARDATROCallBackHandler can deliver login and logout results. It must be set before
	 * the SDK reports a login or logout, or the handler throws NullPointerException.
	 */
	public static SGUserListenerInf userListener = null;
	private static GARDATROUserManagerImpl instance = null;
	public static GARDATROUserManagerImpl getInstance() {
		if(instance == null) {
			instance = new GARDATROUserManagerImpl();
		}
		return instance;
	}

	@Override
	public void showFloatMenu(Activity activity){
		//调起SDK悬浮按钮
        GardaTroGameSDK.getInstance().showFloat(activity);
	}
	
	@Override
	public void hideFloatMenu(Activity activity){
		//隐藏SDK悬浮按钮
		GardaTroGameSDK.getInstance().hideFloat(activity);
	}
	
	/**
	 * No user center, which matches isHasUserCenter returning false.
	 */
	@Override
	public void userCenter(Activity activity) {
	}

	@Override
	public void setUserListener(Activity activity, SGUserListenerInf ulistener) {
        userListener = ulistener;
	}

	@Override
	public void login(Activity activity, Bundle bundle) {
		//调起SDK登录界面
		GardaTroGameSDK.getInstance().login(activity);
	}

	@Override
	public void logout(Activity activity, Bundle bundle) {
		//退出当前用户
		GardaTroGameSDK.getInstance().logout(activity);
	}

	@Override
	public void changeAccount(Activity activity, Bundle bundle) {
		// 退出当前账号并且调起SDK登录界面
		GardaTroGameSDK.getInstance().logout(activity);
		// Logout runs first, so this login replaces the current account.
		GardaTroGameSDK.getInstance().login(activity);
	}

	@Override
	public boolean isHasUserCenter() {
		return false;
	}

	@Override
	public boolean isSupportChangeAccount() {
		return true;
	}

	/**
	 * Role events are not sent to GardaTro. The callback gets code 1000, which SGResult.isOK treats
	 * as success.
	 */
	@Override
	public void roleCreate(Activity activity, final SGRoleParam param) {
		// 直接回调成功
		if (param.getCallBack()!=null) param.getCallBack().onCreate(SGResult.withCode(1000));
	}

	@Override
	public void roleUpgrade(Activity activity, final SGRoleParam param) {
		// 直接回调成功
		if (param.getCallBack()!=null) param.getCallBack().onUpgrade(SGResult.withCode(1000));
	}

	/**
	 * Report data is not sent either; a null report callback is skipped.
	 */
	@Override
	public void reportOptData(Activity activity, SGRoleParam param) {
		// 直接回调成功
		if (param.getReportDataBack()!=null)
			param.getReportDataBack().onCallBack(SGResult.withCode(1000));
	}

	/**
	 * Extended data is ignored.
	 */
	@Override
	public void submitExtendData(Activity activity, Bundle bundle) {
	}
}
