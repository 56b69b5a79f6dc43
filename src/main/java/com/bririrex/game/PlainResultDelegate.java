/*
 * Parses the response and hands the parsed result to the optional callback. Unlike the Log.i
 * variants, the body is logged only through SGUtils.logd.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class PlainResultDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    PlainResultDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        SGUtils.logd("SGCore", rsp.bodyString());
        if (result != null) {
            result.onComplete(json.getResult());
        }
    }
}
