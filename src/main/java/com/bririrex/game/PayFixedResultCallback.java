/*
 * Result handler for a fixed-amount order request. It dismisses the waiting dialog and copies
 * orderId and channelRet from the bundle into the pay params. If the order succeeded, it posts a
 * PayFixedRunnable on the UI thread; that runnable calls the charger through this object's
 * gameProxy, so the params it sees already carry the order id.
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

final class PayFixedResultCallback extends SGCommonResult {
    private final Context context;
    private final SGPayCallBackInf payCallback;
    private final SGPayParam payParam;
    private final ProgressDialog progressDialog;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    PayFixedResultCallback(SGGameProxyCommon gameProxy, ProgressDialog progressDialog,
                           SGPayParam payParam, SGPayCallBackInf payCallback, Context context) {
        super();

        this.gameProxy = gameProxy;
        this.progressDialog = progressDialog;
        this.payParam = payParam;
        this.payCallback = payCallback;
        this.context = context;
    }


    /**
     * 回调
     */
    @Override
    public void onComplete(SGResult result, Bundle bundle) {
        // Closing comes before any other step, so neither branch leaves the dialog on screen.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
        }
        String orderId = bundle.getString("orderId");
        // The id is set before the result is checked, so a failed order stores null when the key
        // is absent.
        this.payParam.setOrderId(orderId);
        String channelRet = bundle.getString("channelRet");
        // A null channelRet leaves the previous other-info value untouched.
        if (channelRet != null) {
            this.payParam.setOtherInfo(channelRet);
        }
        // When the order failed, no payment starts, and a pay callback, when given, receives the
        // failure.
        if (!result.isOK()) {
            if (this.payCallback != null) {
                this.payCallback.onPay(result);
            }
        } else {
            // Throws ClassCastException if the context given at construction is not an Activity.
            Activity activity = (Activity) this.context;
            activity.runOnUiThread(new PayFixedRunnable(this, context, payParam));
        }
    }

}
