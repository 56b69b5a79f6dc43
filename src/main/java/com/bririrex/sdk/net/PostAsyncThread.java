/*
 * Runs a POST on its own thread. run sends the prepared body bytes through client.post, logs the
 * reply text, then passes the response to the delegate if one was given.
 */
package com.bririrex.sdk.net;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Map;

final class PostAsyncThread extends Thread {
    final SGHttpClient client;
    private final String                  url;
    private final Map                     headers;
    private final byte[]                  body;
    private final SGHttpRequestDelegate delegate;

    PostAsyncThread(SGHttpClient client, String url, Map headers, byte[] body, SGHttpRequestDelegate delegate) {
        super();
        this.client = client;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        final SGResponse response = client.post(url, headers, body);
        // The reply is logged before the delegate check, so it is logged even when no delegate
        // will receive it.
        SGUtils.logd(SGHttpClient.TAG, "resp:" + response.bodyString());
        if (delegate != null) {
            delegate.response(response);
        }
    }
}
