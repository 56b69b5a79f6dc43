package com.bririrex.sdk.debug;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;

final class DeleteSessionCallback extends SGHttpRequestDelegate {
    final DCLog log;
    private final String sessionKey;
    private final DCLog.LogSession session;

    DeleteSessionCallback(DCLog log, String sessionKey, DCLog.LogSession session) {
        this.log = log;
        this.sessionKey = sessionKey;
        this.session = session;
    }

    @Override
    public final void onComplete(SGResponseJson result) {
        SGDataJson json = new SGDataJson().init(result.bodyString());
        // Only an OK response removes the session from the map and moves on to the next one;
        // otherwise nothing happens. A session stored under the same key while this one was sent
        // (a close after its open) stays, and is sent next.
        if (json.isOK()) {
            if (log.sessionMap.get(this.sessionKey) == this.session) {
                log.sessionMap.remove(this.sessionKey);
            }
            log.sendOneSession();
        }
    }
}
