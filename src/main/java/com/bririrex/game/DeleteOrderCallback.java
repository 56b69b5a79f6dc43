/*
 * Implements the HTTP completion handler for an order-deletion request. It parses the response
 * body, logs success or failure to DCLog, and passes the parsed result to the caller. The caller
 * also gets a Bundle holding a "deleteOrder" flag read from the response data.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.debug.DCLog;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class DeleteOrderCallback extends SGHttpRequestDelegate
{
    final SGCore core;
    private final SGCommonResult callback;

    DeleteOrderCallback(final SGCore core, final SGCommonResult callback)
    {this.core = core; this.callback = callback;}

    @Override
    public final void onComplete(SGResponseJson response)
    {
        SGUtils.logd("SGCore", response.bodyString());
        final SGDataJson dataJson = new SGDataJson().init(response.bodyString());
        // The outcome is logged whether or not a callback was supplied.
        if (dataJson.isOK()) {DCLog.instance().logSucc();}
        else {DCLog.instance().logFail(dataJson.getCode(), dataJson.getMsgLocal());}
        if (this.callback != null) {
            final Bundle extra = new Bundle();
            // "deleteOrder" defaults to "0", so a missing field gives false and only the value 1
            // gives true. A non-numeric value makes Integer.parseInt throw NumberFormatException
            // before the callback is reached.
            extra.putBoolean("deleteOrder",
                Integer.parseInt(dataJson.getString("deleteOrder", "0")) == 1);
            this.callback.onComplete(dataJson.getResult(), extra);
        }
    }
}
