/*
 * Runs a GET on its own thread. run calls client.get with the stored URL, headers and query
 * Bundle, then passes the response to the delegate if one was given.
 */
package com.bririrex.sdk.net;

import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;

import java.util.Map;

final class GetAsyncThread extends Thread {
    final SGHttpClient client;
    private final String                  url;
    private final Map                     headers;
    private final Bundle                  params;
    private final SGHttpRequestDelegate delegate;

    GetAsyncThread(SGHttpClient client, String url, Map headers, Bundle params, SGHttpRequestDelegate delegate) {
        super();
        this.client = client;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        final SGResponse response = client.get(url, headers, params);
        // With no delegate the response is dropped, so the call only sends the request.
        if (delegate != null) {
            delegate.response(response);
        }
    }
}
