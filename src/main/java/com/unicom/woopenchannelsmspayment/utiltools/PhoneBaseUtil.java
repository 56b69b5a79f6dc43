/*
 * Reports whether an active network is connected. A missing connectivity service or no active
 * network counts as offline.
 */
package com.unicom.woopenchannelsmspayment.utiltools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 手机基础信息
 */
public class PhoneBaseUtil {

	// 当前是否有可用的网络连接
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
