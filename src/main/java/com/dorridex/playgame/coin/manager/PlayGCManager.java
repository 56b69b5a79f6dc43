/*
 * Acts as the singleton entry point of a game coin SDK, joining an init, update, login, query and
 * payment flow that runs mostly through one Handler. initSDK reads app credentials from manifest
 * meta-data, asks a server for a newer static library, downloads it if needed, and then loads the
 * bundled or downloaded playgclib.apk through StaticLibLoader before checking login. Payment and
 * page requests are checked against the stored init listener and context, then routed to
 * PlayGCActivity, a direct channel payment, Alipay or Unicom payment. Results from HTTP callbacks,
 * downloads and payment threads come back as Handler messages and go out through the matching
 * listener's result callback.
 */
package com.dorridex.playgame.coin.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dorridex.playgame.coin.R;
import com.dorridex.playgame.coin.http.RequestExecutor;
import com.dorridex.playgame.coin.http.RequestSender;
import com.dorridex.playgame.coin.http.ResponseListener;
import com.dorridex.playgame.coin.http.VersionResponse;
import com.dorridex.playgame.coin.http.FileDownloader;
import com.dorridex.playgame.coin.listenter.PlayGCIDownloadFileListener;
import com.dorridex.playgame.coin.listenter.PlayGCInitSDKListener;
import com.dorridex.playgame.coin.listenter.PlayGCLoginListener;
import com.dorridex.playgame.coin.listenter.PlayGCPayListener;
import com.dorridex.playgame.coin.listenter.PlayGCQueryInfoListener;
import com.dorridex.playgame.coin.ui.PlayGCActivity;
import com.dorridex.playgame.coin.ui.PlayGCAppDownloaddingDialog;
import com.dorridex.playgame.coin.util.FileUtils;
import com.unicom.woopenchannelsmspayment.utiltools.PhoneBaseUtil;
import com.dorridex.playgame.coin.util.PayResultParser;
import com.dorridex.playgame.coin.util.StaticLibLoader;
import com.unicom.woopenchannelsmspayment.UnicomWoOpenPayment;
import com.unicom.woopenchannelsmspayment.UnicomWoOpenPaymentListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Receives the version check reply through notify and the library download progress through the
 * download callbacks; both only post messages to mHandler, so all further work happens on the
 * Handler's thread.
 */
public class PlayGCManager implements ResponseListener,PlayGCIDownloadFileListener{
    public static final int ACTIVITY_TURN_FLAG = 404;
    /**
     * Action tag passed to RequestSender and matched again in notify, so only the library version
     * check drives the update flow.
     */
    private final String ACTION_CHECK_LIB_UPDATE = "action_check_lib_update";
    public static final String ACTIVITY_MODE = "activity_mode";
    public static final int MANAGER_FLOATVIEW_SHOW = 201;
    public static final int MANAGER_FLOATVIEW_DISMISS = 202;
    public static final int ACTIVITY_LOGIN_FLAG = 101;
    public static final int ACTIVITY_RECHARGE_FLAG = 403;
    //领取流量
    public static final int ACTIVITY_GET_TRAFFIC_FLAG = 301;
    public static final int ACTIVITY_CONVERT_TRAFFIC_FLAG = 302;
    public static final int ACTIVITY_LARGESS_TRAFFIC_FLAG = 303;
    public static final int ACTIVITY_MY_WEALTH_FLAG = 304;
    public static final int ACTIVITY_FREE_APP_FLAG = 305;
    public static final int ACTIVITY_APP_DETAIL_FLAG = 306;
    public static final int ACTIVITY_MONINE_FLAG = 405;
    public static final int ACTIVITY_REGISTER_FLAG = 103;
    public static final int ACTIVITY_MMUNIPAY_FLAG = 401;
    public static final int ACTIVITY_MMUNIPAYASYN_FLAG = 402;

    /**
     * Private message codes handled by mHandler; they live in the same what space as
     * PlayGCMessageUtils.ACTION and RESULT, so they must not collide with those.
     */
    private final int CHECK_UPDATE_SUCCESS = 10013;
    private final int DOWNLOAD_APP_SUCCESS = 10014;
    private final int DOWNLOAD_APP_FAIL = 10015;
    private final int DOWNLOAD_APP_PROGRESS = 10016;

    /**
     * Lazily created by instance() and set back to null by closeSDK, so the next instance() call
     * builds a fresh manager with empty listeners.
     */
    private static PlayGCManager sInstance = null;
    Context mCtx;
    /**
     * Becomes true once the first CHECK_UPDATE_SUCCESS is handled, so a late server reply or the
     * 5-second timeout, whichever comes second, is ignored.
     */
    boolean checkLibUpdateOK = false;
    private PlayGCInitSDKListener mInitSDKListener;
    private PlayGCLoginListener mLoginListener;
    private PlayGCPayListener mPayListener;
    private ProgressDialog dialog;
    private PlayGCQueryInfoListener mQueryInfoListener;
    /**
     * Holds the pay arguments as strings between intentPayActivity and the moment the payment page
     * opens; it stays filled while user info is being fetched, so the handler can resume the
     * payment later.
     */
    ArrayList valueList = new ArrayList();
    /**
     * Trade numbers saved from the message Bundle before a payment starts and handed back in the
     * result callback once the payment reports success.
     */
    String outTradeNo,unicomOutTradeNo;
    /**
     * Starts as the stored library version when the check finishes, and is raised to the server's
     * version only when a download is started; it is persisted after the download succeeds.
     */
    int versionCode = 1;
    /**
     * 检查用户信息是否齐全
     */
    private boolean checkCondition(Context cxt, int action) {
        // Returns true only when an account that is neither empty nor the text "null" and an MMId
        // are both stored; otherwise it starts a fetch and returns false, so the caller must wait
        // for the reply to continue.
        Log.i("tag", "check-用户信息是否齐全");
        boolean success = false;
        if (TextUtils.isEmpty(PlayGCConfigManager.instance().getAccount())
                || PlayGCConfigManager.instance().getAccount().equalsIgnoreCase("null")
                || TextUtils.isEmpty(PlayGCConfigManager.instance().getMMId())) {
            Log.i("tag", "用户信息缺失，需获取用户信息");
            // The action code tells the static library which flow asked for user info, so its
            // reply can resume that flow (pay intent or float view) through mHandler.
            if (PhoneBaseUtil.isConnectingToInternet(mCtx)) {
                StaticLibLoader.getInstance(mCtx).httpRequest(action, 0, null,
                        mHandler);
            } else
                Toast.makeText(cxt, "用户信息缺失,请连接网络重试!",
                        Toast.LENGTH_SHORT).show();

        } else {
            Log.i("tag", "用户信息齐全，无需获取用户信息");
            success = true;
        }

        return success;
    }
    /**
     * 查询静态工程升级
     */
    private void checkStaticLibUpdate() {
        Log.i("tag", "查询静态工程升级");
        if (PhoneBaseUtil.isConnectingToInternet(mCtx)) {
            // Reset before each check so that the reply or the timeout below can once again set
            // the flag.
            checkLibUpdateOK = false;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("platform", "android"));// 平台
            params.add(new BasicNameValuePair("bizCode", "B139"));// 资源编码
            params.add(new BasicNameValuePair("channelId", PlayGCConfigManager.instance().getChannelId()));// 渠道
            RequestSender.getInstance().send(this,ACTION_CHECK_LIB_UPDATE, params, new VersionResponse());
            // Acts as a timeout: if no server reply arrives within 5000 ms, the handler goes on as
            // if no update exists, because the message carries no VersionResponse.
            mHandler.sendEmptyMessageDelayed(CHECK_UPDATE_SUCCESS, 5000);
        } else {
            // With no network the update step is skipped and the flow goes straight to loading the
            // current library, with false meaning nothing new was downloaded.
            PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.STATIC_UPDATE_SUCCESS, false);
        }
    }

    final void doLogin() {
        Log.i("tag", "查询用户登录信息");
        // StaticLibLoader receives mHandler so its login check can post its init and login results
        // back here.
        StaticLibLoader.getInstance(mCtx).checkLogin(mHandler);
    }

    final void doPayIntent(ArrayList valueArray) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The first pay argument is the page mode; only 401 and 402 (ACTIVITY_MMUNIPAY_FLAG and
        // ACTIVITY_MMUNIPAYASYN_FLAG) open PlayGCActivity, while any other value shows a toast and
        // ends the payment.
        int mode = FileUtils.parseInt((String) valueArray.get(0));
        //设置跳转页面参数
        intent.putExtra(ACTIVITY_MODE, mode);
        if (mode == ACTIVITY_MMUNIPAY_FLAG || mode == ACTIVITY_MMUNIPAYASYN_FLAG) {
            // a copy: valueList is cleared below, and the intent is not copied when it stays in process
            intent.putStringArrayListExtra("values", new ArrayList<String>(valueArray));
            // 跳转页面
            intent.setClass(mCtx, PlayGCActivity.class);
            mCtx.startActivity(intent);
        } else {
            Toast.makeText(mCtx, "找不到对应的页面！", Toast.LENGTH_SHORT).show();
        }
        // Clearing here marks the pending payment as consumed, so a later DO_TO_START_INTENT
        // action opens a plain page instead of repeating the payment.
        valueList.clear();
    }

    final void downloadUpdateVersion(VersionResponse result) {
        // Writes over the same dataRoot/package/playgclib.apk path that initStaticLib loads, so a
        // successful download replaces the library used at the next load.
        FileDownloader task = new FileDownloader(result.downloadUrl,
                StaticLibLoader.dataRoot + mCtx.getPackageName() + "/",
                "playgclib.apk", this);
        RequestExecutor.execute(task);
    }

    /**
     * 处理消息的handler，PlayGCActivity把静态工程页面的消息交给它
     */
    public Handler getHandler() {
        return mHandler;
    }

    public static PlayGCManager instance() {
        // Not synchronized; creation relies on callers reaching instance() from one thread.
        if (sInstance == null) {
            sInstance = new PlayGCManager();
        }
        return sInstance;
    }

    final void reportLog(Context ctx) {
        // Device info is only reported when online and logged in; otherwise the call does nothing.
        if (!PhoneBaseUtil.isConnectingToInternet(ctx))
            return;
        if (PlayGCConfigManager.instance().isLogined()) {
            StaticLibLoader.getInstance(mCtx).httpRequest(
                    PlayGCMessageUtils.HTTP_ACTION_REPORT_USERPHONEINFO, 0, null, mHandler);
        }
    }

    private boolean saveAppInfo(Context context) {

        // The config manager is initialised with the application context before any setter is
        // called, because every later step reads values from it.
        PlayGCConfigManager.instance().init(mCtx.getApplicationContext());
        PlayGCConfigManager.instance().setPackageName(mCtx.getPackageName());

        //检验appinfo
        Log.i("tag", "初始化应用信息");
        ApplicationInfo appInfo;
        boolean success = false;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            // A missing metaData bundle or a value of the wrong type throws here, and the catch
            // below turns that into a false result, which the callers report as GET_APP_INFO_FAIL.
            String appId = appInfo.metaData.getInt("APP_ID") + "";
            String appKey = appInfo.metaData.getString("APP_KEY");
            String appSecret = appInfo.metaData.getString("APP_SECRET");
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)
                    && !TextUtils.isEmpty(appSecret)) {
                PlayGCConfigManager.instance().setAppId(appId);
                PlayGCConfigManager.instance().setAppKey(appKey);
                PlayGCConfigManager.instance().setAppSecret(appSecret);
                String channelId = appInfo.metaData.getInt("CHANNEL_ID") + "";
                if (!TextUtils.isEmpty(channelId)) {
                    PlayGCConfigManager.instance().setChannelId(channelId);
                }
                success = true;
            }
        } catch (Exception e) {
            // Any failure leaves success false and the config partly set, so callers must treat
            // false as fatal for init.
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 关闭SDK，清理各种资源
     */
    public void closeSDK() {
        // Does nothing unless initSDK has run, so calling it twice or before init is harmless.
        if (mCtx != null && mInitSDKListener != null) {
            // Runs before the fields are cleared because managerFloatView itself requires
            // mInitSDKListener and mCtx to be set.
            managerFloatView(mCtx, MANAGER_FLOATVIEW_DISMISS);
            // Dropping the singleton and the loader instance forces a full re-initialisation on
            // the next initSDK, including the update check and library load.
            sInstance = null;
            mCtx = null;
            mInitSDKListener = null;
            valueList.clear();
            StaticLibLoader.instance = null;
        }
    }

    protected void doAlipay(final Object obj) {
        // obj is the order string produced by the static library; its toString() is passed to
        // Alipay unchanged, and mCtx must be an Activity for the PayTask cast.
        Log.v("tag", "支付参数" + obj.toString());

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity)mCtx);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(obj.toString());
                Log.v("tag", "支付宝支付返回结果:" + result);
                PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.ALIPAY_RECHARGE_RESULT, result);
            }
        };

        // PayTask.pay blocks until the user finishes, so it runs on its own thread, and the result
        // comes back through mHandler as an ALIPAY_RECHARGE_RESULT.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void doDirectPay(ArrayList values) {

        if (PhoneBaseUtil.isConnectingToInternet(mCtx)) {
            StaticLibLoader.getInstance(mCtx).directPay(mHandler,values);
        } else {
            // The offline case reports result code 9005 with pay type 9031 at once, without
            // contacting the static library.
            onPayRstCode(9005,"网络异常", 9031);
        }
        // The pay arguments are consumed whether or not the request was sent.
        valueList.clear();
    }

    protected void doUnicomPay(final Object obj) {
        // obj must be an Intent whose extras carry the Unicom order; anything else reports 9022
        // with pay type 9031.
        if(null != obj && obj instanceof Intent){
            Intent unicomPayIntent = (Intent)obj;
            // The "show" extra defaults to true, so the order is shown in PlayGCActivity unless
            // the sender asks explicitly for a silent payment.
            if(unicomPayIntent.getBooleanExtra("show", true)){
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(mCtx, PlayGCActivity.class);
                // Mode -100 is not among the declared ACTIVITY_ flags; PlayGCActivity receives it
                // together with all of the Unicom extras forwarded on the next line.
                intent.putExtra(ACTIVITY_MODE, -100);
                intent.putExtras(unicomPayIntent.getExtras());
                mCtx.startActivity(intent);
            }else{
                // For the silent path the ten order fields are copied by name from the extras; a
                // missing key puts a null value into the map.
                Bundle bundle = unicomPayIntent.getExtras();
                Map<String, String> data = new HashMap<String, String>();
                data.put("appName", bundle.getString("appName"));
                data.put("appType", bundle.getString("appType"));
                data.put("productName", bundle.getString("productName"));
                data.put("money", bundle.getString("money"));
                data.put("company", bundle.getString("company"));
                data.put("channelId", bundle.getString("channelId"));
                data.put("spProductType", bundle.getString("spProductType"));
                data.put("chlOrderId", bundle.getString("chlOrderId"));
                data.put("developerServicePhone", bundle.getString("developerServicePhone"));
                data.put("sign", bundle.getString("sign"));
                //展示等待进度条
                showProgressDialog(mCtx, "");
                // The callback hides the progress dialog that was shown just before, then reports
                // 9021 with unicomOutTradeNo for resultCode 0, or 9022 with the code and message
                // otherwise, always with pay type 9028.
                new UnicomWoOpenPayment().pay((Activity) mCtx, data, new UnicomWoOpenPaymentListener() {
                    @Override
                    public void payResult(int resultCode,String resultStr) {
                        hideProgressDialog();
                        Log.i("tag","联通支付回调-resultCode:"+resultCode+",resultStr:"+resultStr);
                        //支付成功
                        if(resultCode == 0){
                            PlayGCManager.instance().onPayRstCode(9021, unicomOutTradeNo,9028);
                        }else{
                            Log.i("tag","联通支付失败-错误码："+resultCode+"，错误信息："+resultStr);
                            PlayGCManager.instance().onPayRstCode(9022, "错误码:"+resultCode+",错误信息:"+resultStr,9028);
                        }
                    }
                });
            }
        }else{
            PlayGCManager.instance().onPayRstCode(9022, "参数转型出错",9031);
        }
    }

    protected void floatViewIntent(int mode, Object obj) {
        Log.i("tag", "跳转悬浮窗页面" + mode);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mCtx, PlayGCActivity.class);

        //设置跳转页面参数
        intent.putExtra(ACTIVITY_MODE, mode);
        //如果有额外参数，需要额外传递参数
        if(obj!=null){
            // obj must be an ArrayList<String>; any other type fails the cast with a
            // ClassCastException.
            intent.putStringArrayListExtra("values", (ArrayList<String>) obj);
        }
        mCtx.startActivity(intent);
    }

    /**
     * 查询
     */
    public void getInfoByHttp(int infoType, Object obj, PlayGCQueryInfoListener listener) {
        // The listener is stored first so that even the early failures below reach the caller.
        mQueryInfoListener = listener;
        // Requires a prior initSDK; failures are reported in order as 9024, INI_ACTIVITY_FAIL and
        // NETWORK_ERROR, and the request is sent only when all three checks pass.
        if (mInitSDKListener == null) {
            onQueryInfoRstCode(infoType, 9024, "请初始化SDK");
        }else if (mCtx == null) {
            onQueryInfoRstCode(infoType, PlayGCMessageUtils.INI_ACTIVITY_FAIL, "请初始化activity");
        }else if (!PhoneBaseUtil.isConnectingToInternet(mCtx)) {
            onQueryInfoRstCode(infoType, PlayGCMessageUtils.NETWORK_ERROR, "网络异常");
        }else {
            StaticLibLoader.getInstance(mCtx).httpRequest(PlayGCMessageUtils.HTTP_ACTION_GET_INFO, infoType, obj, mHandler);
        }
    }

    public void getInfoByHttp(final Context context,int infoType,Object obj,PlayGCQueryInfoListener listener) {
        mQueryInfoListener = listener;
        // This overload needs no initSDK: it takes the given context only when none is stored yet,
        // then reads app info and loads the library itself.
        if(mCtx==null){
            mCtx=context;
        }

        // The checks stop at the first failure; for example, missing meta-data reports
        // GET_APP_INFO_FAIL and never tries to load the library.
        if(!saveAppInfo(context))
            onQueryInfoRstCode(infoType, PlayGCMessageUtils.GET_APP_INFO_FAIL, "获取应用配置信息失败");
        else if(!initStaticLib())
            onQueryInfoRstCode(infoType, PlayGCMessageUtils.INIT_SDK_FAIL, "初始化SDK失败");
        else{
            if (!PhoneBaseUtil.isConnectingToInternet(mCtx)) {
                onQueryInfoRstCode(infoType, PlayGCMessageUtils.NETWORK_ERROR, "网络异常");
            }else {
                StaticLibLoader.getInstance(mCtx).httpRequest(PlayGCMessageUtils.HTTP_ACTION_GET_INFO, infoType, obj,
                        mHandler);
            }
        }
    }

    protected void hideProgressDialog() {
        // Setting the dialog to null lets showProgressDialog create a new one for the next
        // context.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 初始化SDK
     */
    public void initSDK(Context activity,PlayGCInitSDKListener listener) {
        Log.i("tag", "开始初始化SDK");
        // A second initSDK call only swaps the listener and repeats the login check; it keeps the
        // old context and skips the update check and library load.
        if (mCtx != null) {
            Log.i("tag", "SDK已初始化过");
            mInitSDKListener = listener;
            doLogin();
        }else {
            mInitSDKListener = listener;
            mCtx = activity;
            // Meta-data failure posts GET_APP_INFO_FAIL, which the handler only shows as a toast;
            // the init listener is not called in that case.
            if (!saveAppInfo(mCtx))
                PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.GET_APP_INFO_FAIL);
            else
                checkStaticLibUpdate();
        }
    }

    protected boolean initStaticLib() {
        Log.i("tag", "初始化静态工程");
        Log.i("tag", StaticLibLoader.dataRoot + mCtx.getPackageName()
                + "/playgclib.apk");
        // The library lives in dataRoot/package/playgclib.apk; on first run it is copied from the
        // raw resource packed into the app, and after that either the copy or a downloaded update
        // is used.
        File file = new File(StaticLibLoader.dataRoot + mCtx.getPackageName()
                + "/playgclib.apk");
        if (!file.exists()) {
            if (!FileUtils.copyRawResource(mCtx, R.raw.playgclib,
                    StaticLibLoader.dataRoot + mCtx.getPackageName() + "/",
                    "playgclib.apk")) {
                Log.i("tag", "拷贝静态工程失败");
                // On a failed copy INIT_SDK_FAIL is posted here, and the handler's
                // STATIC_UPDATE_SUCCESS branch also posts it when this method returns false.
                PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.INIT_SDK_FAIL);
                return false;
            }
            Log.i("tag", "拷贝静态工程成功");
        }

        // The result of loading the dex library decides whether login proceeds.
        return StaticLibLoader.getInstance(mCtx).loadLib(mCtx.getPackageName());
    }

    public void intentPayActivity(PlayGCPayListener listener,Object... objs) {
        mPayListener = listener;
        // Failures before the argument check are reported through the pay listener with pay type
        // 9031: 9010 for no init and 9024 for no context.
        if (mInitSDKListener == null) {
            onPayRstCode(9010, "请初始化SDK",9031);
            return;
        }
        if (mCtx == null) {
            onPayRstCode(9024, "请初始化activity",9031);
            return;
        }

        // At least ten arguments are needed; fewer only shows a toast, and no pay result is sent.
        if (objs == null || objs.length < 10) {
            Toast.makeText(mCtx, "缺少参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each argument becomes its String.valueOf form at the same index, so a null argument is
        // stored as "null".
        valueList.clear();
        for (int i = 0; i < objs.length; i++) {
            valueList.add(i, String.valueOf(objs[i]));
        }

        // When user info is missing this returns false, and the payment waits in valueList until
        // the fetched info leads to a DO_TO_START_INTENT action.
        if (checkCondition(mCtx, PlayGCMessageUtils.HTTP_ACTION_GET_USERLOGININFO_FORINTENT)) {
            //加一个判断是否通道直接支付
            if (PlayGCConfigManager.instance().isDirectPayPatterm()) {
                doDirectPay(valueList);
            }else {
                doPayIntent(valueList);
            }
        }
    }

    /**
     * 打开或关闭悬浮窗
     */
    public void managerFloatView(Context context, int mode) {
        // Both checks only show a toast; no callback reports these failures.
        if (mInitSDKListener == null) {
            Toast.makeText(context, "请初始化SDK", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCtx == null) {
            Toast.makeText(context, "请初始化activit", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hiding needs no user info, so it calls the library at once, while showing first requires
        // account data via checkCondition.
        if(mode == MANAGER_FLOATVIEW_DISMISS){
            Log.i("tag", "移除悬浮窗" + mode);
            //调用工程接口,移除悬浮窗
            StaticLibLoader.getInstance(mCtx).manageFloatView(mode,mHandler);
        }else{
            // If the user info must be fetched first, the show request is repeated once a
            // MANAGER_FLOATVIEW_SHOW action reaches the handler.
            if (checkCondition(context, PlayGCMessageUtils.HTTP_ACTION_GET_USERLOGININFO_FORFRLOATVIEW)) {
                Log.i("tag", "显示悬浮窗" + mode);
                //调用工程接口,显示/隐藏悬浮窗
                StaticLibLoader.getInstance(mCtx).manageFloatView(mode,mHandler);
            }
        }
    }

    @Override
    public void notify(String action, String errorCode, String errorInfo, Object result) {
        // Error code "0" forwards the VersionResponse, and any other code sends an empty message,
        // which the handler treats as "no update".
        if ("0".equals(errorCode)) {
            // The flag check keeps a reply that arrives after the 5-second timeout from running
            // the update flow again.
            if (ACTION_CHECK_LIB_UPDATE.equals(action) && !checkLibUpdateOK) {
                mHandler.obtainMessage(CHECK_UPDATE_SUCCESS, result).sendToTarget();
            }
        } else {
            if (ACTION_CHECK_LIB_UPDATE.equals(action) && !checkLibUpdateOK) {
                mHandler.sendEmptyMessage(CHECK_UPDATE_SUCCESS);
            }
        }
    }

    @Override
    public void onDownloadFileFailed(String path) {
        // Called from the download task; posting to mHandler moves the dialog and state changes
        // onto the Handler's thread.
        mHandler.obtainMessage(DOWNLOAD_APP_FAIL, path).sendToTarget();
    }

    @Override
    public void onDownloadFileProcess(int cur, int total) {
        Log.i("tag", cur + "/" + total);
        // cur and total go into arg1 and arg2 so the progress dialog can show how far the download
        // has come.
        mHandler.obtainMessage(DOWNLOAD_APP_PROGRESS, cur, total)
                .sendToTarget();
    }

    @Override
    public void onDownloadFileSuccess(String path) {
        mHandler.obtainMessage(DOWNLOAD_APP_SUCCESS, path).sendToTarget();
    }

    /**
     * 初始化响应
     */
    public void onInitRstCode(int rstCode) {
        // The listener hears every result first; only INIT_SDK_FAIL then shuts the SDK down
        // through closeSDK.
        if (mInitSDKListener != null) {
            mInitSDKListener.onInitRstCode(rstCode);
            if(PlayGCMessageUtils.INIT_SDK_FAIL == rstCode){
                closeSDK();
            }
        }
    }

    /**
     * 登录响应
     */
    public void onLoginRstCode(int rstCode, Object object) {
        if (mLoginListener != null) {
            mLoginListener.onLoginResult(rstCode, object);
        }
    }

    /**
     * 支付响应
     */
    public void onPayRstCode(int rstCode, Object object,int paytype) {
        // Results with no registered pay listener are dropped without notice.
        if (mPayListener != null) {
            mPayListener.onPayResult(rstCode,object,paytype);
        }
    }

    public void onQueryInfoRstCode(int infoType, int rstCode, Object object) {
        if (mQueryInfoListener != null) {
            mQueryInfoListener.onQueryInfoRstCode(infoType,rstCode,object);
        }
    }


    /**
     * 设置当前activity
     */
    public boolean setCurrentActivity(Context context) {
        boolean result = false;
        // The context can only be replaced after initSDK has stored a listener; otherwise a toast
        // is shown and false is returned.
        if (mInitSDKListener == null) {
            Toast.makeText(context, "请先初始化sdk!", Toast.LENGTH_SHORT).show();
        } else {
            this.mCtx = context;
            result = true;
        }
        return result;
    }

    protected void showProgressDialog(Context context, String message) {
        if (context != null) {
            // An existing dialog is reused and only its message changes, so repeated show messages
            // never stack dialogs.
            if (dialog == null) {
                dialog = ProgressDialog.show(context, "", message);
            }
            dialog.setMessage(message);
            dialog.show();
        }
    }

    public void toActivity(int mode, Object obj) {
        Log.i("tag","跳转页面"+mode);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mCtx, PlayGCActivity.class);

        //设置跳转页面参数
        intent.putExtra(ACTIVITY_MODE, mode);
        //如果有额外参数，需要额外传递参数
        if(obj!=null){
            // Same cast rule as floatViewIntent: obj must be an ArrayList<String> or null.
            intent.putStringArrayListExtra("values", (ArrayList<String>) obj);
        }
        mCtx.startActivity(intent);
    }

    /**
     * 处理升级、下载、初始化及支付等消息
     */
    Handler mHandler = new Handler() {
        // The no-arg Handler binds to the Looper of the thread that first runs instance(), so that
        // thread must have one; messages posted from the HTTP, download and payment threads are
        // handled there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 检测升级结果
                case CHECK_UPDATE_SUCCESS: {
                    // Whichever comes first, the server reply or the timeout, sets the flag and
                    // removes the other pending timeout message.
                    checkLibUpdateOK = true;
                    mHandler.removeMessages(CHECK_UPDATE_SUCCESS);
                    versionCode = PlayGCConfigManager.instance().getStaticLibVersion();
                    PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.ACTION, PlayGCMessageUtils.HIDE_PROGRESSDIALOG);
                    if (msg.obj != null) {
                        // Example: a stored version of 3 and a server versionCode of "5" start the
                        // download and set versionCode to 5; a server value of 3 or less goes
                        // straight to loading the current library.
                        if (FileUtils.parseInt(((VersionResponse) msg.obj).versionCode) > versionCode) {
                            versionCode = FileUtils.parseIntOrDefault(((VersionResponse) msg.obj).versionCode);
                            downloadUpdateVersion((VersionResponse) msg.obj);
                        } else {
                            PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.STATIC_UPDATE_SUCCESS, false);
                        }
                    } else {
                        PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.STATIC_UPDATE_SUCCESS, false);
                    }
                    break;
                }
                // 更新apk成功
                case DOWNLOAD_APP_SUCCESS: {
                    PlayGCAppDownloaddingDialog.hideProgress();
                    // The new version is stored only after the file has arrived, so a failed
                    // download leaves the old number and a later check retries.
                    PlayGCConfigManager.instance().setStaticLibVersion(versionCode);
                    PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.STATIC_UPDATE_SUCCESS, true);
                    break;
                }
                case DOWNLOAD_APP_FAIL: {
                    PlayGCAppDownloaddingDialog.hideProgress();
                    PlayGCMessageUtils.sendMessage(mHandler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.STATIC_UPDATE_SUCCESS, false);
                    break;
                }
                case DOWNLOAD_APP_PROGRESS: {
                    // Each progress message shows or updates the shared download dialog with the
                    // current and total counts.
                    PlayGCAppDownloaddingDialog.showProgress(mCtx,"资源更新",msg.arg1, msg.arg2);
                    break;
                }

                case PlayGCMessageUtils.ACTION:
                    switch (msg.arg1) {
                        case MANAGER_FLOATVIEW_SHOW:
                            managerFloatView(mCtx, MANAGER_FLOATVIEW_SHOW);
                            break;
                        case PlayGCMessageUtils.DO_TO_START_INTENT:
                            // An empty valueList means no payment is waiting, so the message opens
                            // the page given by arg2; otherwise the stored payment resumes.
                            if (valueList.isEmpty()) {
                                toActivity(msg.arg2, msg.obj);
                            }else {
                                doPayIntent(valueList);
                            }
                            break;
                        case PlayGCMessageUtils.DO_TO_RECHARGE_BY_ALIPAY:{
                            Bundle bundle = msg.getData();
                            // The trade number must be saved before the payment starts, because
                            // the success result later reports this field.
                            outTradeNo = bundle.getString("tradeNo");
                            doAlipay(msg.obj);
                            break;
                        }
                        case PlayGCMessageUtils.DO_TO_RECHARGE_BY_UNICOMPAY:{
                            Bundle bundle = msg.getData();
                            // Saved for the Unicom callback, which reports it on success.
                            unicomOutTradeNo = bundle.getString("tradeNo");
                            doUnicomPay(msg.obj);
                            break;
                        }
                        case PlayGCMessageUtils.DO_TO_FLOATVIEW_INTENT:
                            floatViewIntent(msg.arg2, msg.obj);
                            break;
                        case PlayGCMessageUtils.SHOW_PROGRESSDIALOG: {
                            showProgressDialog(mCtx, msg.obj.toString());
                            break;
                        }
                        case PlayGCMessageUtils.HIDE_PROGRESSDIALOG: {
                            hideProgressDialog();
                            break;
                        }
                        default:
                            break;
                    }
                break;
                case PlayGCMessageUtils.RESULT:
                    // Every RESULT message hides any open progress dialog before it is sent on to
                    // its listener.
                    hideProgressDialog();
                    switch (msg.arg1) {
                        case PlayGCMessageUtils.INIT_SDK_SUCCESS:
                        case PlayGCMessageUtils.INIT_SDK_FAIL:
                        case PlayGCMessageUtils.INIT_SDK_REPEAT: {
                            onInitRstCode(msg.arg1);
                            // Device info is reported only after a successful init, not after a
                            // repeated or failed one.
                            if(msg.arg1 == PlayGCMessageUtils.INIT_SDK_SUCCESS){
                                reportLog(mCtx);
                            }
                            break;
                        }
                        case PlayGCMessageUtils.CHECK_SIGN_ERROR:
                        case PlayGCMessageUtils.GET_APP_INFO_FAIL: {
                            Toast.makeText(mCtx, (CharSequence) PlayGCMessageUtils.sResultStatus.get(String.valueOf(msg.arg1)),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case PlayGCMessageUtils.STATIC_UPDATE_SUCCESS: {
                            // Reached after the update step, whether or not a download happened; a
                            // loaded library moves on to the login check, and a failure ends init.
                            if (!initStaticLib()) {
                                PlayGCMessageUtils.sendMessage(mHandler,
                                        PlayGCMessageUtils.RESULT,
                                        PlayGCMessageUtils.INIT_SDK_FAIL);
                            }
                            else
                                doLogin();
                            break;
                        }
                        case PlayGCMessageUtils.PAY_ORDER_SUCCESS: {
                            Log.i("tag", "同步支付返回");
                            String url = msg.obj.toString();
                            onPayRstCode(9021,url,9031);
                            break;
                        }
                        case PlayGCMessageUtils.ALIPAY_RECHARGE_RESULT: {
                            // A null or empty Alipay result reports 9022 with pay type 9027
                            // without parsing.
                            if(msg.obj == null||TextUtils.isEmpty(msg.obj.toString())){
                                onPayRstCode(9022,"支付失败!",9027);
                                return;
                            }
                            String result = String.valueOf(msg.obj);
                            try{
                                PayResultParser resultParser = new PayResultParser(result);
                                resultParser.parseResult();
                                // Only a resultStatus of "9000" reports 9021 with the saved
                                // outTradeNo; any other status passes the parser's message on with
                                // 9022, and a parse error reports 9022 as well.
                                if(resultParser.getResultStatus().equals("9000")){
                                    Log.i("tag", "支付宝支付返回");
                                    onPayRstCode(9021,outTradeNo,9027);
                                }else{
                                    onPayRstCode(9022,resultParser.getResultMessage(),9027);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                                onPayRstCode(9022,"支付出现异常!",9027);
                            }
                            break;
                        }
                        case PlayGCMessageUtils.ADD_CHARGE_RESULT:{
                            // The pay type comes from arg2 here, not from a fixed value as in the
                            // other pay results.
                            instance().onPayRstCode(9032, msg.obj,msg.arg2);
                            break;
                        }
                        case PlayGCMessageUtils.PAY_ORDER_FAIL: {
                            String error = msg.obj.toString();
                            onPayRstCode(9022,error,9031);
                            break;
                        }
                        case PlayGCMessageUtils.HTTP_GET_INFO: {
                            // The Bundle's "code" must be present; "0" maps to rstCode 0 and any
                            // other value to -1, with the info type taken from arg2.
                            String code=msg.getData().getString("code");
                            if(code.equals("0")){
                                onQueryInfoRstCode(msg.arg2,0,msg.obj);
                            }else {
                                onQueryInfoRstCode(msg.arg2,-1,msg.obj);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }

        }
    };

}
