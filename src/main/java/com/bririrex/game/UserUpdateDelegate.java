/*
 * Passes every parsed response, successful or not, to core.updateUserEntity before reporting the
 * result to the optional callback. The callback therefore runs after that update.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

final class UserUpdateDelegate extends SGHttpRequestDelegate {
    final SGCore core;
    private final SGCommonResult result;

    UserUpdateDelegate(SGCore core, SGCommonResult result) {
        this.core = core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson rsp) {
        SGUtils.logd("SGCore", rsp.bodyString());
        SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
        // No isOK check is made here, so any handling of failed responses lies with
        // updateUserEntity.
        core.updateUserEntity(json);
        if (result != null) {
            result.onComplete(json.getResult());
        }
    }
}
