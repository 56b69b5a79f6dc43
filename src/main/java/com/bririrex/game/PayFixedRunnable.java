/*
 * Runs a fixed-amount payment. run() reads the charger from the proxy of the
 * PayFixedResultCallback that built it, then calls payFixed with the stored context and pay
 * params, whose order id is already set.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * 定额支付
 */
final class PayFixedRunnable implements Runnable {
    private final Context context;
    private final SGPayParam payParam;
    final PayFixedResultCallback outerResult;

    /**
     * 主构造函数
     */
    PayFixedRunnable(PayFixedResultCallback outerResult, Context context, SGPayParam payParam) {
        super();

        this.outerResult = outerResult;
        this.context = context;
        this.payParam = payParam;
    }

    /**
     * 执行定额支付
     */
    @Override
    public void run() {
        this.outerResult.gameProxy.charger.payFixed(this.context, this.payParam);
    }

}
