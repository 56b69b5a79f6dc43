/*
 * Collects SDK events as URL-encoded query strings, stores each one in the local dcbean table
 * through SGDBDataCenter, and runs a Timer that uploads stored rows in batches. init(context) must
 * run before any log method, since each one builds a new SGDBHelper from mContext; init(context,
 * batchSize, postIntervalMs) also starts the timer. Each scheduled UploadTask reads the oldest
 * rows into recentBeans and sets uploading, and UploadCallback deletes those rows after a
 * successful reply and clears the flag, so those fields are shared by all three classes. The event
 * methods differ only in their func name and extra parameters.
 */
package com.bririrex.sdk.storage;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Timer;

public class SGDataCenter {

	/**
	 * Package-private so UploadTask and UploadCallback can build their own helpers from it; it
	 * stays null until init runs.
	 */
	Context mContext;

	private static SGDataCenter instance;

	/**
	 * Maximum rows per upload; stays 10 unless init is given a positive value.
	 */
	int batchSize = 10;

	/**
	 * Timer period in milliseconds, 30000 (30 seconds) unless init is given a value of at least
	 * 1000.
	 */
	private int postIntervalMs = 30000;

	/**
	 * Batch most recently read by UploadTask; UploadCallback deletes exactly these rows on
	 * success, and UploadTask only overwrites it while no upload is pending.
	 */
	DCBean[] recentBeans;

	/**
	 * Set by UploadTask before posting and cleared by UploadCallback; volatile so the timer thread
	 * sees a clear made on another thread. While it is true, timer ticks skip both reading and
	 * posting.
	 */
	volatile boolean uploading = false;

	private Timer timer;

	/**
	 * Adds the fields sent with every event: ids from SGVar, the current user's open id and
	 * third-party name, device and app details, and a fresh timestamp.
	 */
	private static void fillCommonParams(Bundle params) {
		if (params != null) {
			SGUser me = SGVar.meUser;
			String timestamp = SGUtils.timestamp();

			params.putString("adChannelChildId", SGVar.adChannelChildId);
			params.putString("adChannelId", SGVar.advertiseId);
			params.putString("game", SGVar.productId);
			params.putString("serverId", SGVar.serverId);
			params.putString("timestamp", timestamp);
			params.putString("uid", me.getOpenId());
			params.putString("uname", me.getThirdPartyUserName());

			params.putString("sdk_platform", "Android");
			params.putString("adChannelId", SGVar.advertiseId);
			// When the channel equals "mengbao", the partner value is sent instead; otherwise the
			// channel is lowercased with Locale.ENGLISH so the result doesn't depend on the device
			// locale.
			params.putString(
					"platform",
					"mengbao".equals(SGVar.channel) ? SGVar.partner
							: SGVar.channel.toLowerCase(Locale.ENGLISH));
			params.putString("ip", SGDeviceUtils.getIPAddress(true));
			params.putString("deviceId",
					SGDeviceUtils.getOpenUDID(null));
			// 0为IOS，1为Android
			params.putString("deviceType", "1");
			params.putString("deviceModel",
					SGDeviceUtils.getDeviceModel());
			params.putString("macAddress",
					SGDeviceUtils.getMACAddress(null));
			params.putString("osVersion",
					SGDeviceUtils.getDeviceVersion());
			params.putString("sdkVersion", "1.3.5");
			params.putString("gameVersion",
					SGUtils.getGameVersion(null));
			params.putString("bundleId", SGUtils.getGamePkgName());
		}
	}

	/**
	 * Turns the bundle into key=value pairs joined by &, with func always first and every value
	 * URL-encoded as UTF-8; a null value becomes an empty string. Example: func logActive and game
	 * g1 give "func=logActive&game=g1"; the other keys follow the Bundle's key-set order.
	 */
	private static String buildQueryString(Bundle param) {
		if (param == null || param.isEmpty() || param.size() == 0)
			return "";
		StringBuffer retVal = new StringBuffer();
		try {
			retVal.append("func=")
					.append(URLEncoder.encode((String) param.get("func"),
							"UTF-8")).append("&");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// func is removed from the caller's bundle so the loop doesn't emit it a second time; the
		// bundle is changed in place.
		param.remove("func");
		for (String key : param.keySet()) {
			try {
				String value = (String) param.get(key);
				retVal.append(key).append("=")
						.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"))
						.append("&");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Drops the & left after the last pair.
		String retStr = retVal.substring(0, retVal.length() - 1);
		SGLog.i("database getBundleString:" + retStr);
		return retStr;
	}

	/**
	 * Creates the single shared instance on first call; the private constructor makes every caller
	 * share one timer and one set of upload fields.
	 */
	public static SGDataCenter getInstance() {
		if (instance == null) {
			instance = new SGDataCenter();
		}
		return instance;
	}

	private SGDataCenter() {
	}

	public void errLog(String exception) {
		String functionName = "errLog";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		params.putString("exception", exception);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		// The bean's own timestamp is taken separately from the one inside the query string, so
		// the two may differ slightly.
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);

	}

	/**
	 * 初始化上下文信息
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.mContext = context;
		if (this.mContext == null) {
			throw new NullPointerException("Context can not be null");
		}
	}

	/**
	 * 初始化并开始数据收集上报
	 * 
	 * @param batchSize
	 *            上报时，最多上报记录条数
	 * @param postIntervalMs
	 *            上报时时间间隔 ，单位：毫秒
	 */
	public void init(Context context, int batchSize, int postIntervalMs) {

		// Non-positive batch sizes and intervals under one second keep the current values:
		// init(ctx, 0, 500) leaves 10 rows and 30000 ms.
		this.batchSize = batchSize <= 0 ? this.batchSize : batchSize;

		this.postIntervalMs = postIntervalMs < 1000 ? this.postIntervalMs
				: postIntervalMs;

		// Context is set before startPost because the first tick runs immediately, and UploadTask
		// throws if mContext is still null.
		init(context);
		startPost();
	}

	public void initServer() {
		String functionName = "initServer";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);
	}

	public void log(String info) {
		// Passes info straight to a DCBean, without adding the common parameters or building a
		// query string.
		SGDBDataCenter.add(new SGDBHelper(mContext), new DCBean(info));
	}

	public void logActive() {
		String functionName = "logActive";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);

	}

	public void logRoleCreate() {
		String functionName = "logRoleCreate";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);
	}

	public void logRoleUpgrade(String roleName, String level) {
		String functionName = "logRoleUpgrade";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		params.putString("roleName", roleName);
		params.putString("level", level);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);
	}

	public void onDestroy() {
		String functionName = "onDestroy";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);
	}

	public void onPause() {
		String functionName = "onPause";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);
	}

	public void onResume() {
		String functionName = "onResume";
		Bundle params = new Bundle();
		params.putString("func", functionName);
		fillCommonParams(params);
		String time = SGUtils.timestamp();
		DCBean bean = new DCBean(time, buildQueryString(params));

		SGDBDataCenter.add(new SGDBHelper(mContext), bean);
	}

	/**
	 * 开始定时上报日志
	 */
	public void startPost() {

		// Cancelling any existing timer first keeps repeated calls from running two upload loops
		// at once.
		stopPost();

		timer = new Timer();
		// Delay 0 runs the first upload immediately, then again every postIntervalMs on the
		// Timer's background thread.
		timer.schedule(new UploadTask(this), 0, this.postIntervalMs);
	}

	/**
	 * 结束定时上报功能
	 */
	public void stopPost() {
		// A cancelled Timer can't be rescheduled, which is why startPost always creates a new one.
		if (timer != null) {
			timer.cancel();
		}

	}
}
