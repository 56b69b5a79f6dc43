/*
 * Has the same body as LogResultDelegate. It logs the raw response through SGUtils.logd and Log.i,
 * then hands only the parsed result to the optional callback, without reading any field.
 */
package com.bririrex.game;

import android.util.Log;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class LoggedResultDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    LoggedResultDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        Log.i("SGCore", rsp.bodyString());
        if (this.result != null) {
            this.result.onComplete(json.getResult());
        }
    }
}
