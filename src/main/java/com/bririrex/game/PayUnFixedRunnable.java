/*
 * Runs an unfixed-amount payment. run() goes through the PayCallbackResult that created it to
 * reach the proxy's charger, and passes payUnFixed the stored context and the pay params that
 * already hold the order id.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * 不定额支付
 */
final class PayUnFixedRunnable implements Runnable {
    private final Context context;
    private final SGPayParam payParam;
    final PayCallbackResult outerResult;

    /**
     * 主构造函数
     */
    PayUnFixedRunnable(PayCallbackResult outerResult, Context context, SGPayParam payParam) {
        super();

        this.outerResult = outerResult;
        this.context = context;
        this.payParam = payParam;
    }

    /**
     * 运行
     */
    @Override
    public void run() {
        this.outerResult.gameProxy.charger.payUnFixed(this.context, this.payParam);
    }
}
