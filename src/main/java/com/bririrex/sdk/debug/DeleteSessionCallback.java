package com.bririrex.sdk.debug;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;

final class DeleteSessionCallback extends SGHttpRequestDelegate {
    final DCLog log;
    private final String sessionKey;

    DeleteSessionCallback(DCLog self, String sessionKey) {
        this.log = self;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void onComplete(SGResponseJson result) {
        SGDataJson json = new SGDataJson().init(result.bodyString());
        // Only an OK response removes the session from the map and moves on to the next one;
        // otherwise nothing happens.
        if (json.isOK()) {
            log.sessionMap.remove(this.sessionKey);
            log.sendOneSession();
        }
    }
}
