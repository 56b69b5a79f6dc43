/*
 * Receives the result of an order request and, on success, starts an unfixed-amount payment. It
 * closes the progress dialog and writes the returned order id and channel data into the pay
 * params. It then either reports the failure or posts a PayUnFixedRunnable to the UI thread; that
 * runnable reaches the charger through this object's gameProxy.
 */
package com.bririrex.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;

final class PayCallbackResult extends SGCommonResult {
    private final Context context;
    private final SGPayCallBackInf payCallback;
    private final SGPayParam payParam;
    private final ProgressDialog progressDialog;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    PayCallbackResult(SGGameProxyCommon gameProxy, ProgressDialog progressDialog,
                      SGPayParam payParam, SGPayCallBackInf payCallback, Context context) {
        super();

        this.gameProxy = gameProxy;
        this.progressDialog = progressDialog;
        this.payParam = payParam;
        this.payCallback = payCallback;
        this.context = context;
    }

    /**
     * 下单请求完成
     */
    @Override
    public void onComplete(SGResult result, Bundle bundle) {
        // The dialog is closed first, so it goes away whatever the outcome.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
        }

        String orderId = bundle.getString("orderId");
        // The order id is written even when the order failed, and it is null when the bundle has
        // no orderId key.
        this.payParam.setOrderId(orderId);
        String channelRet = bundle.getString("channelRet");
        // When channelRet is missing, any earlier other-info value stays in place.
        if (channelRet != null) {
            this.payParam.setOtherInfo(channelRet);
        }
        // A failed order ends here and starts no payment; a pay callback, when given, receives
        // the result.
        if (!result.isOK()) {
            if (this.payCallback != null) {
                this.payCallback.onPay(result);
            }
        } else {
            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) this.context;
            activity.runOnUiThread(new PayUnFixedRunnable(this, context, payParam));
        }
    }
}
