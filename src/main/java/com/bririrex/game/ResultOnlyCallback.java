/*
 * Implements an HTTP completion handler that logs and parses the response, then reports just the
 * parsed result to an optional SGCommonResult.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class ResultOnlyCallback extends SGHttpRequestDelegate
{
    final SGCore core;
    private final SGCommonResult callback;

    ResultOnlyCallback(final SGCore core, final SGCommonResult callback)
    {this.core = core; this.callback = callback;}

    @Override
    public final void onComplete(final SGResponseJson response)
    {
        SGUtils.logd("CORE", "response:" + response.bodyString());
        final SGDataJson dataJson = new SGDataJson().init(response.bodyString(), true);
        // Both success and failure reach the callback through getResult(). Nothing is done with
        // the response when no callback is set.
        if (this.callback != null) {this.callback.onComplete(dataJson.getResult());}
    }
}
