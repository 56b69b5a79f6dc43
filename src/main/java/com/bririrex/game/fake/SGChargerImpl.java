/*
 * Test charger that completes payments without contacting any channel: both pay entry points
 * answer the caller's callback at once with code 1000. getChannelPayParams ignores the pay
 * parameters and returns the same sample values every time. The class extends SGChargerCommon and
 * is normally reached through a lazily created singleton.
 */
package com.bririrex.game.fake;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.SGChargerCommon;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.utils.SGJson;

/**
 * 充值实现
 * <ul>
 * <li>{@link #payUnFixed(Context, SGPayParam)} 不定额支付</li>
 * <li>{@link #payFixed(Context, SGPayParam)} 定额支付</li>
 * <li>{@link #getChannelPayParams(SGPayParam)} 获取渠道请求参数</li>
 * </ul>
 */
public class SGChargerImpl extends SGChargerCommon {

    private static SGChargerImpl sInstance = null;

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static SGChargerImpl instance() {
        if (sInstance == null) {
            sInstance = new SGChargerImpl();
        }
        return sInstance;
    }

    /**
     * 获取调用第三方接口需要的参数
     * 
     * @param payParams
     * @return
     */
    @Override
    public String getChannelPayParams(SGPayParam payParams) {
        // payParams is not read; the Bundle always holds the same four entries, which
        // SGJson.jsonString turns into the returned string.
        Bundle bundle = new Bundle();
        // 测试参数
        bundle.putString("tradeName", "itemName");
        bundle.putString("tradeDescription", "itemdesc....");
        bundle.putInt("tradeAmount", 100);
        bundle.putString("merchantRemark", "user define info");
        return SGJson.jsonString(bundle);
    }

    /**
     * 定额支付
     * 
     * @param context
     * @param payParams
     */
    @Override
    public void payFixed(Context context, SGPayParam payParams) {
        // A null callback is skipped, leaving the call with no visible effect; otherwise the
        // result is delivered synchronously on the caller's thread.
        if (payParams.getPayCallback() != null) {
            payParams.getPayCallback().onPay(SGResult.withCode(1000));
        }
    }

    /**
     * 不定额支付
     * 
     * @param context
     * @param payParams
     */
    @Override
    public void payUnFixed(Context context, SGPayParam payParams) {
        // Behaves exactly like payFixed; an unfixed amount gets no separate handling.
        if (payParams.getPayCallback() != null) {
            payParams.getPayCallback().onPay(SGResult.withCode(1000));
        }
    }
}
