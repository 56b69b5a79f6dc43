package com.dorridex.playgame.coin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// TEMPORARY until the unicom branch's PhoneBaseUtil lands
public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
