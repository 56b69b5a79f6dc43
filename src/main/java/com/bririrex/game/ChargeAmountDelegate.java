/*
 * Parses a charge response and reports it to the optional callback. A Bundle with "amount" is
 * added only when the response is OK or carries code 130101, and the amount is non-empty.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class ChargeAmountDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    ChargeAmountDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        if (result != null) {
            // Code 130101 takes the same path as an OK response, so its amount is forwarded too.
            // Every other code gets the result alone.
            if (json.isOK() || 130101 == json.getCode()) {
                // An empty or missing amount falls back to the one-argument onComplete, so
                // listeners must handle both call forms.
                if (SGUtils.isNullOrEmpty(json.getString("amount"))) {
                    result.onComplete(json.getResult());
                } else {
                    Bundle aBundle = new Bundle();
                    aBundle.putString("amount", json.getString("amount"));
                    result.onComplete(json.getResult(), aBundle);
                }
            } else {
                result.onComplete(json.getResult());
            }
        }
    }
}
