/*
 * Queues a RequestTask for the address returned by SGConfig.server on the shared executor, so the
 * listener is called later on a pool thread. getInstance lazily creates one shared instance.
 */
package com.dorridex.playgame.coin.http;

import com.bririrex.game.config.SGConfig;

import java.util.List;

public final class RequestSender {
    private static RequestSender instance = null;

    public static void send(ResponseListener listener, String requestId, List requestArgs, ResponseParser parser) {
        RequestExecutor.execute(new RequestTask(requestId, SGConfig.server("http://203.0.113.10:80/platform_manage/interface/index!index.action"), requestArgs, listener, parser));
    }

    public static RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }
}
