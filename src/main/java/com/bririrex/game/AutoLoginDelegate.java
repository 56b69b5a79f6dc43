/*
 * Handles an auto-login response. On failure, the parsed result goes straight to the optional
 * callback. On success, the returned username and password are passed, with the same callback, to
 * the SGCore singleton's encrypted-password login.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class AutoLoginDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    AutoLoginDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        if (!json.isOK()) {
            if (this.result != null) {
                this.result.onComplete(json.getResult());
            }
        } else {
            String userName = json.getString("username");
            String userPass = json.getString("password");
            SGUtils.logd("SGCore", "username:" + userName);
            // Calls SGCore.instance() instead of the stored core field. On this path the delegate
            // itself never calls the callback.
            SGCore.instance().autoRegistLoginWithPasswordEncrypted(userName, userPass, this.result);
        }
    }
}
