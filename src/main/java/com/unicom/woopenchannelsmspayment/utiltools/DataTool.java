/*
 * Static helpers over one private SharedPreferences file that holds the payment module's saved
 * strings and ints. softStartTime is a plain static field shared by all callers.
 */
package com.unicom.woopenchannelsmspayment.utiltools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 支付SDK的本地数据：限额、已支付金额、应用状态等保存在 SharedPreferences 中
 */
public class DataTool {

	private static final String SHARE_NAME = "unicom_woopen_payment";
	// 本次进入支付界面的时间
	public static long softStartTime = 0;

	private static SharedPreferences share(Context context) {
		return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}

	// 没有保存时返回 ""
	public static String getShareData(Context context, String key) {
		return share(context).getString(key, "");
	}

	public static void setShareData(Context context, String key, String value) {
		// commit writes synchronously and returns only after the write, so the value can be read
		// back as soon as this returns.
		share(context).edit().putString(key, value).commit();
	}

	// 没有保存时返回 0
	public static int getIntShareData(Context context, String key) {
		return share(context).getInt(key, 0);
	}

	public static void setIntShareData(Context context, String key, int value) {
		share(context).edit().putInt(key, value).commit();
	}
}
