/*
 * Handles an HTTP response by logging its body under the "DCLog" tag, parsing it as SGDataJson and
 * passing the parsed result to the caller's SGCommonResult.
 */
package com.bririrex.sdk.debug;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class ResultDispatchCallback extends SGHttpRequestDelegate {
    final DCLog log;
    private final SGCommonResult callback;

    ResultDispatchCallback(DCLog log, SGCommonResult callback) {
        this.log = log;
        this.callback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson result) {
        SGUtils.logd("DCLog", result.bodyString());
        SGDataJson sgDataJson = new SGDataJson().init(result.bodyString(), true);
        // A null callback is allowed: the body is still logged and parsed, and the result is
        // simply dropped.
        if (callback != null) {
            callback.onComplete(sgDataJson.getResult());
        }
    }
}
