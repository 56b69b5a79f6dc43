/*
 * Stand-in for the PlayGC platform's downloadable static lib, the code that StaticLibLoader loads
 * from playgclib.apk and calls by reflection. Its five entry points talk to the PlayGC platform
 * (stubserver.PlayGCApi here) and answer through the handler messages PlayGCManager reads. Its
 * pages are plain views whose buttons carry tags: "coin", "alipay", "unicom", "back" and, on the
 * game's window, the float button "playgc_float".
 */
package com.dorridex.playgame.coin.lib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririrex.game.config.SGConfig;
import com.dorridex.playgame.coin.http.RequestExecutor;
import com.dorridex.playgame.coin.http.RequestTask;
import com.dorridex.playgame.coin.http.ResponseParser;
import com.dorridex.playgame.coin.manager.PlayGCConfigManager;
import com.dorridex.playgame.coin.manager.PlayGCManager;
import com.dorridex.playgame.coin.manager.PlayGCMessageUtils;
import com.dorridex.playgame.coin.util.StaticLibLoader;
import com.unicom.woopenchannelsmspayment.utiltools.PhoneBaseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PlayGCStaticLibManager {
    private static final String PLATFORM = "http://203.0.113.10:80/platform_manage/interface/lib!";
    private static final String FLOAT_TAG = "playgc_float";
    /** The running SDK's loader at its last login; closeSDK drops the loader, so a new start is no repeat. */
    private static StaticLibLoader session;

    /** The platform's answer: its error code ("0" is success), text and "result" object. */
    private interface Answer {
        void on(String code, String info, JSONObject result);
    }

    private static final class Reply extends ResponseParser {
        JSONObject result;

        @Override
        protected void parseResult(JSONObject json) {
            result = json.optJSONObject("result");
        }
    }

    private static void request(String action, final Answer answer, String... params) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (int i = 0; i < params.length; i += 2) {
            list.add(new BasicNameValuePair(params[i], params[i + 1]));
        }
        final Reply reply = new Reply();
        RequestExecutor.execute(new RequestTask(action, SGConfig.server(PLATFORM + action + ".action"), list,
                (id, code, info, result) -> answer.on(String.valueOf(code), info, result == null ? null : reply.result),
                reply));
    }

    private static void send(Handler handler, int what, int arg1, Object obj, String tradeNo) {
        Message msg = handler.obtainMessage(what, arg1, 0, obj);
        msg.getData().putString("tradeNo", tradeNo);
        msg.sendToTarget();
    }

    private static String account() {
        return PlayGCConfigManager.instance().getAccount();
    }

    // Logs in with the app's info and the kept session; then answers as the caller's action asks.
    private static void login(Context ctx, final Handler handler, final int action) {
        PlayGCConfigManager config = PlayGCConfigManager.instance();
        final SharedPreferences prefs = ctx.getSharedPreferences("play_game_config", 0);
        final int fail = action == 0 ? PlayGCMessageUtils.INIT_SDK_FAIL : PlayGCMessageUtils.GET_APP_INFO_FAIL;
        if (!PhoneBaseUtil.isConnectingToInternet(ctx)) {
            PlayGCMessageUtils.sendMessage(handler, PlayGCMessageUtils.RESULT, fail);
            return;
        }
        request("login", (code, info, result) -> {
            if (!"0".equals(code) || result == null) {
                PlayGCMessageUtils.sendMessage(handler, PlayGCMessageUtils.RESULT, fail);
                return;
            }
            prefs.edit().putString("account_name", result.optString("account"))
                    .putString("MMid", result.optString("mmId")).putString("auth_code", result.optString("authCode"))
                    .putBoolean("DirectPayPatterm", result.optBoolean("directPay")).commit();
            PlayGCConfigManager.instance().setIsLogined(true);
            if (action == 0) {
                boolean repeat = session == StaticLibLoader.instance;
                session = StaticLibLoader.instance;
                PlayGCMessageUtils.sendMessage(handler, PlayGCMessageUtils.RESULT, repeat
                        ? PlayGCMessageUtils.INIT_SDK_REPEAT : PlayGCMessageUtils.INIT_SDK_SUCCESS);
            } else {
                PlayGCMessageUtils.sendMessage(handler, PlayGCMessageUtils.ACTION,
                        action == PlayGCMessageUtils.HTTP_ACTION_GET_USERLOGININFO_FORINTENT
                                ? PlayGCMessageUtils.DO_TO_START_INTENT : PlayGCManager.MANAGER_FLOATVIEW_SHOW);
            }
        }, "appId", config.getAppId(), "appKey", config.getAppKey(), "channelId", config.getChannelId(),
                "account", account(), "authCode", config.getAuthCode());
    }

    // Pays the order of the pay values (mode, orderId, appId, appName, appKey, itemName, count,
    // itemPrice, itemId, desc) by the platform's coins, or opens an Alipay or Unicom payment.
    private static void pay(final Handler handler, final String type, ArrayList values) {
        request("pay", (code, info, result) -> {
            String tradeNo = result == null ? "" : result.optString("tradeNo");
            if (!"0".equals(code) || result == null) {
                send(handler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.PAY_ORDER_FAIL, info, tradeNo);
            } else if ("alipay".equals(type)) {
                send(handler, PlayGCMessageUtils.ACTION, PlayGCMessageUtils.DO_TO_RECHARGE_BY_ALIPAY,
                        result.optString("orderInfo"), tradeNo);
            } else if ("unicom".equals(type)) {
                Intent order = new Intent();
                for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    order.putExtra(key, result.optString(key));
                }
                order.putExtra("show", result.optBoolean("show"));
                send(handler, PlayGCMessageUtils.ACTION, PlayGCMessageUtils.DO_TO_RECHARGE_BY_UNICOMPAY, order, tradeNo);
            } else {
                send(handler, PlayGCMessageUtils.RESULT, PlayGCMessageUtils.PAY_ORDER_SUCCESS, tradeNo, tradeNo);
            }
            PlayGCMessageUtils.sendMessage(handler, PlayGCMessageUtils.ACTION, PlayGCMessageUtils.DO_TO_FINISH);
        }, "account", account(), "type", type, "orderId", String.valueOf(values.get(1)),
                "itemName", String.valueOf(values.get(5)), "count", String.valueOf(values.get(6)),
                "price", String.valueOf(values.get(7)));
    }

    private static Button button(Context ctx, String tag, String text, View.OnClickListener click) {
        Button button = new Button(ctx);
        button.setTag(tag);
        button.setText(text);
        button.setOnClickListener(click);
        return button;
    }

    public void checkLoginManager(Context ctx, Handler handler) {
        login(ctx, handler, 0);
    }

    public void httpRequestManager(Context ctx, Integer mode, final Integer infoType, Resources res, Object params,
            final Handler handler) {
        if (mode == PlayGCMessageUtils.HTTP_ACTION_GET_USERLOGININFO_FORINTENT
                || mode == PlayGCMessageUtils.HTTP_ACTION_GET_USERLOGININFO_FORFRLOATVIEW) {
            login(ctx, handler, mode);
        } else if (mode == PlayGCMessageUtils.HTTP_ACTION_REPORT_USERPHONEINFO) {
            request("report", (code, info, result) -> { }, "account", account(), "model", Build.MODEL);
        } else if (mode == PlayGCMessageUtils.HTTP_ACTION_GET_INFO) {
            request("info", (code, info, result) -> {
                Message msg = handler.obtainMessage(PlayGCMessageUtils.RESULT, PlayGCMessageUtils.HTTP_GET_INFO,
                        infoType, result == null ? info : result.toString());
                msg.getData().putString("code", code);
                msg.sendToTarget();
            }, "account", account(), "infoType", String.valueOf(infoType), "params", String.valueOf(params));
        }
    }

    public void directPayManager(Context ctx, Resources res, Handler handler, ArrayList values) {
        pay(handler, "coin", values);
    }

    public void managerFloatView(Context ctx, Integer mode, Resources res, final Handler handler) {
        ViewGroup window = (ViewGroup) ((Activity) ctx).getWindow().getDecorView();
        window.removeView(window.findViewWithTag(FLOAT_TAG));
        if (mode == PlayGCManager.MANAGER_FLOATVIEW_SHOW) {
            window.addView(button(ctx, FLOAT_TAG, "PlayGC", v -> handler.obtainMessage(PlayGCMessageUtils.ACTION,
                    PlayGCMessageUtils.DO_TO_FLOATVIEW_INTENT, PlayGCManager.ACTIVITY_MY_WEALTH_FLAG).sendToTarget()),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.LEFT | Gravity.CENTER_VERTICAL));
        }
    }

    public View getComponentView(Context ctx, final Activity activity, Integer state, Resources res,
            final Handler handler, final ArrayList values) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        final TextView text = new TextView(activity);
        page.addView(text);
        if (state == PlayGCManager.ACTIVITY_MMUNIPAY_FLAG || state == PlayGCManager.ACTIVITY_MMUNIPAYASYN_FLAG) {
            text.setText(values.get(5) + " x" + values.get(6) + ", " + values.get(7) + "元");
            page.addView(button(activity, "coin", "游戏币支付", v -> pay(handler, "coin", values)));
            page.addView(button(activity, "alipay", "支付宝支付", v -> pay(handler, "alipay", values)));
            page.addView(button(activity, "unicom", "联通话费支付", v -> pay(handler, "unicom", values)));
        } else if (state == -100) {
            final Bundle order = activity.getIntent().getExtras();
            text.setText(order.getString("productName") + ", " + order.getString("money") + "元");
            page.addView(button(activity, "unicom", "确认支付", v -> {
                send(handler, PlayGCMessageUtils.ACTION, PlayGCMessageUtils.DO_TO_RECHARGE_BY_UNICOMPAY,
                        new Intent().putExtras(order).putExtra("show", false), order.getString("tradeNo"));
                PlayGCMessageUtils.sendMessage(handler, PlayGCMessageUtils.ACTION, PlayGCMessageUtils.DO_TO_FINISH);
            }));
        } else {
            // the float menu's pages: the account and its coins
            request("info", (code, info, result) -> text.post(() -> text.setText(result == null ? info
                    : "账号 " + result.optString("account") + ", 游戏币 " + result.optString("coins"))),
                    "account", account(), "infoType", String.valueOf(state), "params", "");
        }
        page.addView(button(activity, "back", "返回", v -> PlayGCMessageUtils.sendMessage(handler,
                PlayGCMessageUtils.ACTION, PlayGCMessageUtils.DO_TO_BACK)));
        return page;
    }
}
