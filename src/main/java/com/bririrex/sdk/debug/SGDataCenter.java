/*
 * Records game events as DCBeans in a local database and uploads them in batches from a timer.
 * Each event method builds a Bundle with a "func" name, adds common user and device fields, turns
 * it into a URL query string and stores it. startPost schedules a DataCenterTimerTask at a fixed
 * interval, and postRecentLogs reads up to batchSize beans and posts them as one JSON array to the
 * upload URL with a DataCenterUploadCallback. The posting flag blocks another upload until
 * finishPost clears it. init must run first, because storing and posting both need mContext.
 */
package com.bririrex.sdk.debug;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bririrex.game.SGCore;
import com.bririrex.game.config.SGConfig;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.storage.SGDBDataCenter;
import com.bririrex.sdk.storage.SGDBHelper;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;

/**
 * 数据中心  <br/>
 * 1.日志事件先存入本地数据库  <br/>
 * 2.定时器定时批量发送最近的日志   <br/>
 */
public class SGDataCenter {

    /**
     * DCBean
     */
    DCBean[] recentBeans;
    /**
     * 定时器
     */
    private Timer postTimer;
    /**
     * INSTANCE;
     */
    private static SGDataCenter instance = null;

    /**
     * 每次从数据库加载的 DCBean 数量
     */
    int batchSize = 10;
    /**
     * 间隔30 秒 发送一次数据
     */
    private int postIntervalMs = 30000;
    /**
     * 标识 是否正在发送数据
     */
    volatile boolean posting = false;
    /**
     * 标识是否 加载最近 DCBean数据
     */
    boolean loadRecent = true;
    /**
     * 上下文
     */
    Context mContext;

    /**
     * Private, so the single instance comes only from getInstance.
     */
    private SGDataCenter() {
    }

    /**
     * A null bundle is ignored; otherwise SGVar.meUser and SGVar.channel must already be set,
     * because their methods are called directly.
     */
    private static void addCommonParams(Bundle  params) {
        if (params == null) {
            return;
        }
        final SGUser me = SGVar.meUser;
        final String timestamp =  SGUtils.timestamp();
        params.putString("game", SGVar.productId);
        params.putString("serverId", SGVar.serverId);
        params.putString("timestamp", timestamp);
        params.putString("uid", me.getOpenId());
        params.putString("uname", me.getThirdPartyUserName());
        params.putString("sdk_platform", "Android");
        params.putString("adChannelId", SGVar.advertiseId);
        // Locale.ENGLISH keeps the lower-casing the same on every device, whatever its default
        // locale.
        params.putString("platform", SGVar.channel.toLowerCase(Locale.ENGLISH));
        params.putString("ip", SGDeviceUtils.getIPAddress(true));
        params.putString("deviceId", SGDeviceUtils.getOpenUDID(null));
        params.putString("deviceType", "1");
        params.putString("deviceModel",  SGDeviceUtils.getDeviceModel());
        params.putString("macAddress", SGDeviceUtils.getMACAddress(null));
        params.putString("osVersion",  SGDeviceUtils.getDeviceVersion());
        params.putString("sdkVersion", "1.2.1");
        params.putString("gameVersion", SGUtils.getGameVersion(null));
        params.putString("wifiSsid", SGDeviceUtils.getWifiSSID(SGCore.instance().mContext));

        params.putString("bundleId", SGUtils.getGamePkgName());
    }

    /**
     * 从数据库取出最近的日志并批量发送
     */
    static void postRecentLogs(SGDataCenter center) {
        // postRecentLogs cannot run before init, since the database helper needs a Context.
        if (center.mContext == null) {
            throw new RuntimeException("MEDBDataCenter has not been inited,Context is null");
        }
        if (!center.posting) {
            // When loadRecent is false, the array left from the previous query is posted again
            // without reading the database.
            if (center.loadRecent) {
                center.recentBeans = SGDBDataCenter.queryRecent(new SGDBHelper(center.mContext), center.batchSize);
            }
            // A null or empty batch posts nothing and leaves posting false, so the next call tries
            // again.
            if (center.recentBeans != null && center.recentBeans.length != 0) {
                // Set before the asynchronous post starts, and it stays set until finishPost runs.
                center.posting = true;
                JSONArray array = new JSONArray();
                DCBean[] beans = center.recentBeans;
                for (DCBean bean : beans) {
                    array.put(bean.getInfo());
                }
                Bundle params = new Bundle();
                params.putString("data", array.toString());
                new SGHttpClient().postAsync(SGConfig.instance().getUploadLogURL(), params, new DataCenterUploadCallback(center));
            }
        }
    }

    private static String buildQueryString(Bundle bundle) {
        String retStr = "";
        // A null or empty bundle gives an empty string.
        if (bundle == null || bundle.isEmpty() || bundle.size() == 0) {
            return retStr;
        }
        StringBuffer builder = new StringBuffer();
        try {
            // "func" goes first. It must be present, and every value must be a String because each
            // one is cast.
            builder.append("func=")
                    .append(URLEncoder.encode((String) bundle.get("func"), "UTF-8"))
                    .append("&");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Removing "func" from the caller's bundle keeps the loop from writing it a second time.
        bundle.remove("func");
        for (String key : bundle.keySet()) {
            try {
                String value =  (String) bundle.get(key);
                // A null value is written as an empty value, so {func=logActive, game=g1, ip=null}
                // becomes "func=logActive&game=g1&ip=" in key-set order.
                builder.append(key).append("=")
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"))
                        .append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing '&'. "func=...&" is always written first, so the builder is never
        // empty here.
        retStr = builder.substring(0, builder.length() - 1);
        Log.e("getBundleString", retStr);
        return retStr;
    }

    /**
     * 清除发送中标识
     */
    static void finishPost(SGDataCenter center) {
        center.posting = false;
    }

    /**
     * 获取DataCenter单例对象
     * @return DataCenter 单例对象
     */
    public static SGDataCenter getInstance() {
        // Created lazily on the first call.
        if (instance == null) {
            instance = new SGDataCenter();
        }
        return instance;
    }

    /**
     * 初始化上下文
     * @param ctx 上下文
     */
    public void init(Context ctx) {
        // The field is assigned before the null check, so a null Context is stored and then
        // rejected.
        this.mContext = ctx;
        if (mContext == null) throw new NullPointerException("Context can not be null");
    }

    /**
     * 初始化上下文、定时器
     * @param ctx 上下文
     * @param batchSize 每次加载数据库DCBean 数量
     * @param postInterval 定时器时间
     */
    public void init(Context ctx, int batchSize, int postInterval) {
        // Out-of-range values keep the defaults: init(ctx, 0, 500) leaves batchSize at 10 and the
        // interval at 30000 ms.
        this.batchSize = batchSize > 0 ? batchSize : this.batchSize;
        this.postIntervalMs = postInterval >= 1000 ? postInterval : this.postIntervalMs;
        // The Context must be set before startPost, because the timer's first run has no delay.
        init(ctx);
        startPost();
    }

    public void initServer() {
        Bundle base = new Bundle();
        base.putString("func", "initServer");
        base.putString("serverId", SGVar.serverId);
        addCommonParams(base);
        String timestamp = SGUtils.timestamp();
        // The event is stored with its own timestamp, separate from the one addCommonParams writes
        // into the query string.
        DCBean bean = new DCBean(timestamp, buildQueryString(base));
        SGDBDataCenter.add(new SGDBHelper(mContext), bean);
    }

    public void log(String customGameLog) {
        // A custom log is stored as given, without "func" or the common fields.
        SGDBDataCenter.add(new SGDBHelper(mContext), new DCBean(customGameLog));
    }

    public void logActive() {
        Bundle base = new Bundle();
        base.putString("func", "logActive");
        addCommonParams(base);
        String timestamp = SGUtils.timestamp();
        DCBean bean = new DCBean(timestamp, buildQueryString(base));
        SGDBDataCenter.add(new SGDBHelper(mContext), bean);
    }

    public void logRoleCreate() {
        Bundle base = new Bundle();
        base.putString("func", "logRoleCreate");
        addCommonParams(base);
        String timestamp = SGUtils.timestamp();
        DCBean bean = new DCBean(timestamp, buildQueryString(base));
        SGDBDataCenter.add(new SGDBHelper(mContext), bean);
    }

    public void logRoleUpgrade() {
        Bundle base = new Bundle();
        base.putString("func", "logRoleUpgrade");
        addCommonParams(base);
        String timestamp = SGUtils.timestamp();
        DCBean bean = new DCBean(timestamp, buildQueryString(base));
        SGDBDataCenter.add(new SGDBHelper(mContext), bean);
    }

    public void onPause() {
        Bundle base = new Bundle();
        base.putString("func", "onPause");
        addCommonParams(base);
        String timestamp = SGUtils.timestamp();
        DCBean bean = new DCBean(timestamp, buildQueryString(base));
        SGDBDataCenter.add(new SGDBHelper(mContext), bean);
    }

    public void onResume() {
        Bundle base = new Bundle();
        base.putString("func", "onResume");
        addCommonParams(base);
        String timestamp = SGUtils.timestamp();
        DCBean bean = new DCBean(timestamp, buildQueryString(base));
        SGDBDataCenter.add(new SGDBHelper(mContext), bean);
    }

    /**
     * 启动定时器
     */
    public void startPost() {
        // Stops any earlier timer so only one schedule runs.
        stopPost();
        postTimer = new Timer();
        // A delay of 0 runs the task at once and then every postIntervalMs.
        postTimer.schedule(new DataCenterTimerTask(this), 0, postIntervalMs);
    }

    /**
     * 停止定时器
     */
    public void stopPost() {
        if (postTimer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startPost always creates a
            // new one.
            postTimer.cancel();
        }
    }
}
