/*
 * Turns the order server's response into an SGResult and a bundle for an SGCommonResult callback.
 * On success the bundle gets orderId, read from the JSON key orderid, and channelRet, and the code
 * is 1000. Otherwise the code -991018 carries the parsed message and the bundle stays empty.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

final class PayResponseDelegate extends SGHttpRequestDelegate {
    private final SGCommonResult callback;
    final SGFrameCore core;

    PayResponseDelegate(SGFrameCore core, SGCommonResult commonResult) {
        super();

        this.core = core;
        this.callback = commonResult;
    }

    @Override
    public void onComplete(SGResponseJson response) {
        SGResult result = null;
        SGFrameDataJson frameDataJson = new SGFrameDataJson().init(response.bodyString(), true);
        Bundle bundle = new Bundle();
        if (frameDataJson.isOK()) {
            bundle.putString("orderId", frameDataJson.getString("orderid"));
            bundle.putString("channelRet", frameDataJson.getString("channelRet"));
            result = new SGResult(1000, "success");
        } else {
            result = new SGResult(-991018, frameDataJson.getResult().getMsg());
        }

        // With no callback the result is dropped.
        if (callback != null) {
            callback.onComplete(result, bundle);
        }
    }
}
