/*
 * Implements the game-side SDK facade, which forwards Activity lifecycle, login, role, payment and
 * exit calls to swappable strategy objects. The strategies are a user manager, charger, activity
 * stub, exiter and analytics, which start as fake implementations until setters replace them.
 * UI-affecting actions are posted to the Activity's UI thread as runnables that receive this
 * facade. Payment calls need a prior setUid and a server id set through submitExtendData;
 * otherwise they show a toast and return. Player and server state is shared through the SGVar
 * globals rather than kept here.
 */
package com.bririrex.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.fake.SGAnalyticsImpl;
import com.bririrex.game.fake.SGChargerImpl;
import com.bririrex.game.fake.SGExiterEmptyImpl;
import com.bririrex.game.fake.SGUserManagerImpl;
import com.bririrex.game.interf.SGActivityStubInf;
import com.bririrex.game.interf.SGAnalyticsInf;
import com.bririrex.game.interf.SGChargerInf;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;
import com.bririrex.game.interf.SGGameProxyBaseInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.game.utils.SGMoneyUtils;
import com.bririrex.sdk.debug.SGDataCenter;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-level strategy fields are package-private, so same-package runnables and callbacks can
 * read them.
 */
public class SGGameProxyCommon implements SGGameProxyBaseInf {
	/**
	 * The uid starts empty and is set only through setUid. Both pay methods refuse to run while it
	 * is empty.
	 */
	private String uid;
	private String thirdPartyUserName;
	private SGCommonResult initCallBack;
	/**
	 * This holds the last map given to submitExtendData, stored even when that map is null or
	 * empty.
	 */
	private HashMap roleMap;

	private SGAnalyticsInf dataAnalytics;

	/**
	 * 增加扩展
	 */
	SGUserManagerInf userManager;
	SGChargerInf charger;
	private SGActivityStubInf activityStub;
	SGExiterInf exiter;

	/**
	 * The defaults keep every delegate non-null, so lifecycle and exit calls work before any
	 * channel class is installed.
	 */
	SGGameProxyCommon() {
		this(new SGUserManagerImpl(), new SGChargerImpl(),
		        new SGActivityStubBase(),new SGExiterEmptyImpl());
	}

	private SGGameProxyCommon(SGUserManagerInf userManager, SGChargerInf charger,
			SGActivityStubInf stub,SGExiterInf exiter) {
		this.uid = "";
		this.thirdPartyUserName = "";
		this.initCallBack = null;
		this.userManager = userManager;
		this.charger = charger;
		this.activityStub = stub;
		this.exiter=exiter;
		// Analytics is not a constructor argument and always starts as SGAnalyticsImpl until
		// setDataAnalytics replaces it.
		this.dataAnalytics = new SGAnalyticsImpl();
	}

	@Override
	public void applicationDestroy(Activity act) {
		SGLog.i("applicationDestroy");
		this.activityStub.applicationDestroy(act);
	}

	@Override
	public void applicationInit(Activity act) {
		SGLog.i("applicationInit");
		this.activityStub.applicationInit(act);
	}

	public void changeAccount(final Activity activity, Bundle extension) {
		SGLog.i("changeAccount");
		// The account switch runs later on the UI thread, so this returns before it happens.
		activity.runOnUiThread(new ChangeAccountRunnable(this, activity, extension));
	}

	@Override
	public void checkVersionUpdate(Activity activity,
			SGUpdateCallBackInf callback) {
		SGLog.i("checkVersionUpdate");

		// 创建检查更新的进度条Dialog
		ProgressDialog checkingDlg = new ProgressDialog(activity);
		checkingDlg.setCanceledOnTouchOutside(false);
		checkingDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		checkingDlg.setMessage("loading...");
		checkingDlg.show();

		// 检测更新
		SGFrameCore.instance().update(SGVar.productId, SGVar.channel,
				SGVar.version, new UpdateDialogCallback(this, checkingDlg, callback));
	}

	@Override
	public void createRole(final Activity activity, String roleId, String roleName,
			String roleLevel, SGRoleOptCallBackInf callback) {
		SGLog.i("createRole");

		// The role creation is counted immediately, before the posted UI work runs.
		SGDataCenter.getInstance().logRoleCreate();

		final SGRoleParam param = new SGRoleParam(roleId, roleName, roleLevel,
				callback);
		activity.runOnUiThread(new RoleCreateRunnable(this, activity, param));
	}

	/**
	 * 游戏退出
	 * 
	 * @param activity
	 * @param callback
	 */
	@Override
	public void exit(final Activity activity, SGExitCallbackInf callback) {
		SGLog.i("exit");
		activity.runOnUiThread(new ExitRunnable(this, activity, callback));
	}

	/**
	 * 获取统计数据的实现, RETURN:扩展数据接口
	 * 
	 * @return
	 */
	@Override
	public SGAnalyticsInf getDataAnalytics() {
		return this.dataAnalytics;
	}

	/**
	 * Builds the login payload as a JSON string. "platform" is the MD5 of the lower-cased channel,
	 * and every Bundle entry is copied into a nested object that is stored as a string. For
	 * example, values {"token":"abc"} give channelParam "{\"token\":\"abc\"}". A null Bundle gives
	 * "{}". A JSONException stops filling but still returns the fields added so far.
	 */
	public String getLoginSuccString(Bundle values) {

		JSONObject ret = new JSONObject();
		try {
			String platform = SGUtils.md5(SGVar.channel
					.toLowerCase(Locale.ENGLISH));
			Log.e("SGFrameCore", SGVar.channel);
			Log.e("SGFrameCore", platform);
			String game = SGVar.productId;
			ret.put("platform", platform);
			ret.put("game", game);
			ret.put("zone", "");
			JSONObject channelParam = new JSONObject();
			if (values != null) {
				for (String key : values.keySet()) {
					channelParam.put(key, values.get(key));
				}
			}
			ret.put("channelParam", channelParam.toString());
			ret.put("time", SGUtils.timestamp());
			ret.put("apiVersion", "1.0");
			ret.put("adId", SGVar.advertiseId);

			ret.put("ip", SGDeviceUtils.getIPAddress(true));
			ret.put("deviceId", SGDeviceUtils.getOpenUDID(null));
			ret.put("deviceType", "1");
			ret.put("deviceModel", SGDeviceUtils.getDeviceModel());
			ret.put("macAddress", SGDeviceUtils.getMACAddress(null));
			ret.put("deviceId", SGDeviceUtils.getOpenUDID(null));
			ret.put("osVersion", SGDeviceUtils.getDeviceVersion());
			ret.put("sdkVersion", "1.2.1");
			ret.put("gameVersion", SGUtils.getGameVersion(null));
			ret.put("bundleId", SGUtils.getGamePkgName());
			ret.put("is_debug", SGVar.enableDebug ? "1" : "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();

	}

	public HashMap getRoleMap() {
		return roleMap;
	}

	/**
	 * 获取游戏玩家信息 RETURN:游戏玩家信息
	 * 
	 * @return
	 * @see SGUser
	 */
	@Override
	public SGUser getUser() {
		return SGVar.meUser;
	}

	public boolean has3rdExitView(Activity activity) {

		// This relies on the exiter, which defaults to SGExiterEmptyImpl until setExiter replaces
		// it.
		return exiter.has3rdExitView(activity);
	}

	/**
	 * 隐藏悬浮窗按钮
	 * 
	 * @param activity
	 */
	@Override
	public void hideFloatMenu(Activity activity) {
		SGLog.i("hideFloatMenu");
		if (this.userManager != null) {
			this.userManager.hideFloatMenu(activity);
		}
	}

	/**
	 * 初始化结果回调
	 * 
	 * @param result
	 */
	public void initCallBack(SGResult result) {

		// The global init flag is updated before the listener runs, so the listener already sees
		// SGVar.platformHasInit.
		SGVar.platformHasInit = result.isOK();

		if (this.initCallBack != null) {
			this.initCallBack.onComplete(result);
		}
	}

	public void initServer(Activity activity, String gameServerId,SGCommonResult listener) {
		SGLog.i("initServer");
		// Server initialisation is delegated entirely to SGFrameCore, with the caller's listener.
		SGFrameCore.instance().initServer(activity, gameServerId,listener);

	}

	public boolean isHasUserCenter() {
		return userManager.isHasUserCenter();
	}

	public boolean isSupportChangeAccount(Activity activity, Bundle extension) {
		return userManager.isSupportChangeAccount();
	}

	/**
	 * 账号登录
	 * 
	 * @param activity
	 * @param extension
	 */
	@Override
	public void login(final Activity activity, final Bundle extension) {
		SGLog.i("login");
		// Login runs on the UI thread through LoginRunnable, so the call returns before login
		// starts.
		activity.runOnUiThread(new LoginRunnable(this, activity, extension));
	}

	/**
	 * 账号登出
	 * 
	 * @param activity
	 * @param extension
	 */
	@Override
	public void logout(final Activity activity, final Bundle extension) {
		SGLog.i("logout");
		activity.runOnUiThread(new LogoutRunnable(this, activity, extension));
	}

	@Override
	public void onActivityResult(Activity act, int requestCode,
			int resultCode, Intent data) {
		SGLog.i("onActivityResult");
		this.activityStub.onActivityResult(act, requestCode,
				resultCode, data);
	}

	/**
	 * sdk功能：统计
	 * @param activity
	 */
	@Override
	public void onCreate(Activity activity) {
		SGLog.i("onCreate");
		// The stub sees onCreate before analytics does.
		this.activityStub.onCreate(activity);
		this.dataAnalytics.onCreate(activity);
	}


	@Override
	public void onDestroy(Activity activity) {
		SGLog.i("onDestroy");
		this.activityStub.onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		this.activityStub.onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		SGLog.i("onPause");
		this.activityStub.onPause(activity);


		// The order on pause is the channel stub, then analytics, then SGDataCenter; onResume
		// follows the same order.
		this.dataAnalytics.onPause(activity);
		SGDataCenter.getInstance().onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		SGLog.i("onRestart");
		this.activityStub.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		SGLog.i("onResume");
		this.activityStub.onResume(activity);

		this.dataAnalytics.onResume(activity);
		SGDataCenter.getInstance().onResume();
	}

	public void onStart(Activity act) {
		SGLog.i("onStart");
		this.activityStub.onStart(act);
	}

	@Override
	public void onStop(Activity act) {
		SGLog.i("onStop");
		this.activityStub.onStop(act);
	}

	/**
	 * Requests a fixed-price order. The price is in fen, so 600 becomes 600 fen in SGPayParam, and
	 * the pay-type flag is 0 here versus 1 in payUnFixed.
	 */
	@Override
	public void payFixed(final Context activity, final String purchaseId,
			String orderId, int priceInCents, int count, String serverId,
			SGPayCallBackInf listener) {
		SGLog.i("payFixed");
		String callbackURL = SGConfig.instance().getCallbackURL();
		final SGPayParam param = new SGPayParam(
				SGMoneyUtils.createFromRMBFen(new BigDecimal(priceInCents)),
				serverId, callbackURL, orderId, purchaseId, count, 0, listener);

		// Requires a uid from setUid and SGVar.serverId from submitExtendData. The rejection path
		// casts the Context to Activity, so a non-Activity Context throws ClassCastException
		// there.
		if (SGUtils.isNullOrEmpty(this.uid) || SGUtils.isNullOrEmpty(SGVar.serverId)) {

			((Activity) activity).runOnUiThread(new NoServerIdToastRunnable(this,activity));
			return;
		}
		

		// The dialog is shown before the order request and passed to PayFixedResultCallback with
		// the pay parameters.
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("loading...");
		progressDialog.show();

		// The charger turns the pay parameters into the channel-specific string sent with the
		// order.
		String channelPayParams = this.charger.getChannelPayParams(param);

		SGFrameCore.instance().getOrder(this.uid, SGVar.channel,
		        channelPayParams, orderId, priceInCents, serverId, SGVar.signKey,
		        new PayFixedResultCallback(this, progressDialog, param, listener, activity ));

	}

	/**
	 * Requests an open-price order. It follows the same guard, dialog and charger steps as
	 * payFixed.
	 */
	@Override
	public void payUnFixed(final Context activity, String purchaseId,
			String orderId, int priceInCents, int count, String serverId,
			SGPayCallBackInf listener) {
		SGLog.i("payUnFixed");
		String callbackURL = SGConfig.instance().getCallbackURL();
		final SGPayParam param = new SGPayParam(
				SGMoneyUtils.createFromRMBFen(new BigDecimal(priceInCents)),
				serverId, callbackURL, orderId, purchaseId, count, 1, listener);

		if (SGUtils.isNullOrEmpty(uid) || SGUtils.isNullOrEmpty(SGVar.serverId)) {

			((Activity) activity).runOnUiThread(new NoUserIdToastRunnable(this,activity));
			return;
		}
		

		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("loading...");
		progressDialog.show();

		String channelPayParams = this.charger.getChannelPayParams(param);

		// The order is requested with an amount of 0, while the entered price still travels inside
		// param to PayCallbackResult.
		SGFrameCore.instance().getOrder(this.uid, SGVar.channel,
		        channelPayParams, orderId, 0, serverId, SGVar.signKey,
		        new PayCallbackResult(this,progressDialog, param, listener,
						activity));
	}

	@Override
	public void reportOptData(Activity activity, String roleId,
			String roleName, String roleLevel, String loginAccount,
			String serverId, String serverName,
			SGReportDataBackInf callback) {

		final SGRoleParam param = new SGRoleParam(roleName, roleId, roleLevel,
				loginAccount,serverId, serverName, callback);

		// Reporting runs on the UI thread through ReportOptDataRunnable.
		activity.runOnUiThread(new ReportOptDataRunnable(this,activity, param));

	}

        /**
         * 配置文件activity实现类替代系统默认实现类，自定义activity扩展实现类如: DemoActivityStubImpl
         * @param stub
         */
	public void setActivityStub(SGActivityStubInf stub) {
		this.activityStub = stub;
	}

        /**
         * 配置文件charger实现类替代系统默认实现类，自定义charger扩展实现类如: DemoCharger
         * @param charger
         */
	public void setCharger(SGChargerInf charger) {
		this.charger = charger;
	}

        /**
         * 配置文件统计分析实现类替代系统默认实现类，自定义统计分析心思类如：JFDAAnalytics
         * @param dataAnalytics
         */
	public void setDataAnalytics(SGAnalyticsInf dataAnalytics) {
		this.dataAnalytics = dataAnalytics;
	}

	public void setExiter(SGExiterInf exiter) {
		this.exiter = exiter;
	}

        /**
         * 初始化集成结果回调类
         * @param listener
         */
	public void setInitCallBack(SGCommonResult listener) {
		this.initCallBack = listener;
	}

	public void setUName(String uName) {
		this.thirdPartyUserName = uName;
		// The name is also mirrored into SGVar.meUser, which getUser returns.
		SGVar.meUser.setThirdPartyUserName(this.thirdPartyUserName);
	}

	public void setUid(String uid) {
		this.uid = uid;
		// The uid is mirrored into SGVar.meUser as its open id. The stored field is what both pay
		// guards check.
		SGVar.meUser.setOpenId(this.uid);
	}

	@Override
	public void setUserListener(Activity activity, SGUserListenerInf listener) {
		userManager.setUserListener(activity, listener);
	}

        /**
         * 配置文件用户系统扩展实现类替代系统默认实现类，自定义用户系统扩展类如：DemoUserManager
         * @param userManager
         */
	public void setUserManager(SGUserManagerInf userManager) {
		this.userManager = userManager;
	}

        /**
         * 设置角色id
         * @param roleId
         */
	@Override
	public void setUserRoleId(String roleId) {
		SGVar.meUser.setRoleGameUid(roleId);
	}

        /**
         * 设置角色等级
         * @param roleLevel
         */
	@Override
	public void setUserRoleLevel(String roleLevel) {
		SGVar.meUser.setRoleGameLevel(roleLevel);

	}

        /**
         * 设置角色名
         * @param roleName
         */
	@Override
	public void setUserRoleName(String roleName) {
		SGVar.meUser.setRoleGameName(roleName);

	}

	@Override
	public void showFloatMenu(Activity activity) {
		SGLog.i("showFloatMenu");
		if (this.userManager != null) {
			this.userManager.showFloatMenu(activity);
		}
	}

	public void submitExtendData(final Activity activity, HashMap roleMap) {
		SGLog.i("submitExtendData");
		// roleMap is stored before the empty check, so getRoleMap reflects even an empty
		// submission.
		this.roleMap = roleMap;
		if (roleMap == null || roleMap.isEmpty())
			return;
		String roleLevel;
		String roleName;
		String roleId;
		String serverId;
		String serverName;
		String isNewRole;

		// All values are read as Strings, so a non-String value throws ClassCastException, and a
		// missing key gives null.
		serverId = (String) roleMap.get("zoneId");
		serverName = (String) roleMap.get("zoneName");

		// 设置区服
		SGVar.serverId = serverId;
		// An empty zone name falls back to the zone id, so zoneId "101" with zoneName "" gives
		// SGVar.serverName "101".
		if (SGUtils.isNullOrEmpty(serverName)) {
			SGVar.serverName = SGVar.serverId;
		} else {
			SGVar.serverName = serverName;
		}

		// This runs after SGVar.serverId and serverName are updated.
		SGDataCenter.getInstance().initServer();
		// 设置用户等级
		roleLevel = (String) roleMap.get("roleLevel");
		SGVar.meUser.setRoleGameLevel(roleLevel);
		// 设置用户昵称
		roleName = (String) roleMap.get("roleName");
		SGVar.meUser.setRoleGameName(roleName);
		// 设置用户角色id
		roleId = (String) roleMap.get("roleId");
		SGVar.meUser.setRoleGameUid(roleId);

		Bundle bundle = new Bundle();
		bundle.putString("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putString("roleLevel", roleLevel);

		bundle.putString("zoneId", serverId);
		bundle.putString("zoneName", serverName);
		isNewRole = (String) roleMap.get("isNewRole");
		// The raw zoneName, not the fallback value, goes into the bundle forwarded to the user
		// manager.
		bundle.putString("isNewRole", isNewRole);

		this.userManager.submitExtendData(activity, bundle);

	}

	/**
	 * 升级角色
	 * 
	 * @param activity
	 * @param roleId
	 * @param roleName
	 * @param levelBeforeUpgrade
	 * @param levelAfterUpgrade
	 * @param callback
	 */
	@Override
	public void upgradeRole(final Activity activity, String roleId,
			String roleName, String levelBeforeUpgrade,
			String levelAfterUpgrade, SGRoleOptCallBackInf callback) {
		SGLog.i("upgradeRole");

		// The upgrade is counted immediately, before the posted UI work runs.
		SGDataCenter.getInstance().logRoleUpgrade();

		final SGRoleParam param = new SGRoleParam(roleId, roleName,
				levelBeforeUpgrade, levelAfterUpgrade, callback);
		activity.runOnUiThread(new RoleUpgradeRunnable(this, activity, param));

	}

	/**
	 * 进入个人用户中心
	 * 
	 * @param activity
	 * @return
	 */
	@Override
	public boolean userCenter(Activity activity) {
		// The user-center task runs later, so the returned flag comes from the user manager and
		// not from the task's outcome.
		activity.runOnUiThread(new UserCenterTask(this, activity));
		return userManager.isHasUserCenter();
	}

}
