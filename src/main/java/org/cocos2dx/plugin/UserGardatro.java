package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User plugin that delegates to GardatroWrapper. The constructor sets mContext and mAdapter, which
 * the payment plugin also uses, so this must be built first.
 */
public class UserGardatro implements InterfaceUser {

	// 日志方法
	protected static void LogD(String msg) {
		// Debug output appears only after setDebugMode(true). LogE below always logs.
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	protected static void LogE(String msg, Exception e) {
		Log.e(TAG, msg, e);
		e.printStackTrace();
	}

	// 全局字段
	protected static String TAG = "UserGardatro";
	protected static String PLUGIN_VERSION = "";

	// 当前类对象
	protected static InterfaceUser mAdapter = null;

	// 全局上下文
	protected static Context mContext = null;

	// 全局参数
	protected static String Gardatro_APPID = "YOUR_PRODUCT_ID";
	/**
	 * These two values become the product id and sign key in the SDK config built by
	 * GardatroWrapper.init.
	 */
	protected static String Gardatro_APPKey = "YOUR_SIGN_KEY";

	protected static boolean isDebug = false;

	// 构造器
	public UserGardatro(Context context) {
		mContext = context;
		mAdapter = this;
	}

	@Override
	public void setDebugMode(boolean debug) {
		isDebug = debug;
	}

	@Override
	public void init(Hashtable<String, String> cpInfo) {
		// The catch also covers a null cpInfo, so the SDK init below still runs in that case.
		try {
			PLUGIN_VERSION = cpInfo.get("PLUGIN_VERSION");
		} catch (Exception e) {
			LogE("Developer info error", e);
		}
		GardatroWrapper.init(mContext);
	}

	@Override
	public void destory() {
		GardatroWrapper.destroy(mContext);
	}

	@Override
	public void login() {
		// When already logged in, code 2 is reported here without calling the SDK. Otherwise the
		// code comes later from the SDK listener.
		if (isLogined()) {
			UserWrapper.onActionResult(mAdapter,
					2, "Already logined!");
		} else {
			GardatroWrapper.userLogin(mContext);
		}
	}

	@Override
	public void logout() {
		// Logging out while not logged in only writes a debug line and sends no callback.
		if (!isLogined()) {
			LogD("User not logined!");
		} else {
			GardatroWrapper.userLogout(mContext);
		}
	}

	@Override
	public void openCenter() {

		GardatroWrapper.openCenter(mContext);

		// Code 5 is sent right away, before the posted task checks whether the SDK has a user
		// center, so it is sent even when there is none.
		UserWrapper.onActionResult(mAdapter,
				5, "User Open Center");
	}

	@Override
	public void onCreateRole(Hashtable<String, String> cpInfo) {

		GardatroWrapper.onCreateRole(cpInfo);
	}

	@Override
	public void onLogin(Hashtable<String, String> cpInfo) {
		GardatroWrapper.onLogin(cpInfo);
	}

	@Override
	public void onSubmitRoleInfo(Hashtable<String, String> cpInfo) {
		GardatroWrapper.onSubmitRoleInfo(cpInfo);

	}

	@Override
	public void onUpgrade(Hashtable<String, String> cpInfo) {

		GardatroWrapper.onUpgrade(cpInfo);

	}

	@Override
	public boolean isInited() {
		return (GardatroWrapper.isInited());
	}

	@Override
	public boolean isLogined() {
		return (GardatroWrapper.isLogined());
	}

	@Override
	public String getParameters() throws JSONException {
		// Wraps the session ID under "token". The session ID holds the message from the last
		// successful login.
		JSONObject json = new JSONObject();
		json.put("token", GardatroWrapper.getSessionID());
		return json.toString();
	}

	@Override
	public String getSessionID() {
		LogD("getSessionID() " + GardatroWrapper.getSessionID());
		return GardatroWrapper.getSessionID();
	}

	@Override
	public String getAccessToken() {
		return "";
	}

	@Override
	public String getSDKVersion() {
		return GardatroWrapper.getSDKVersion();
	}

	@Override
	public String getPluginVersion() {
		return PLUGIN_VERSION;
	}

}
