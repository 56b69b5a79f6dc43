/*
 * On an OK response, forwards the result with a Bundle holding the "status" and "errorMessage"
 * strings. On any other response, only the result is passed. Nothing happens without a callback.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class StatusResultDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    StatusResultDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        SGUtils.logd("SGCore", rsp.bodyString());
        if (result != null) {
            // errorMessage is read only on success, so details of a failure reach the callback
            // only through json.getResult().
            if (json.isOK()) {
                Bundle aBundle = new Bundle();
                aBundle.putString("status", json.getString("status"));
                aBundle.putString("errorMessage", json.getString("errorMessage"));
                result.onComplete(json.getResult(), aBundle);
            } else {
                result.onComplete(json.getResult());
            }
        }
    }
}
