/*
 * Parses the response body into an SGDataJson and forwards its result to an optional
 * SGCommonResult callback, together with a Bundle holding the response's "amount" string.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class AmountBundleDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    AmountBundleDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        SGUtils.logd("SGCore", rsp.bodyString());
        Bundle aBundle = new Bundle();
        aBundle.putString("amount", json.getString("amount"));
        // The Bundle is filled whether or not the response reports success. With no callback, the
        // parsed response is simply dropped.
        if (result != null) {
            result.onComplete(json.getResult(), aBundle);
        }
    }
}
