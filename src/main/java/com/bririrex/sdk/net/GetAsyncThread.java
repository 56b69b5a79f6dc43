package com.bririrex.sdk.net;

import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;

import java.util.Map;

/**
 * One-shot thread for a single GET. The delegate, if one is given, receives the response on this
 * thread.
 */
final class GetAsyncThread extends Thread {
    final SGHttpClient client;
    private final String                  url;
    private final Map                     params;
    private final Bundle                  bundle;
    private final SGHttpRequestDelegate delegate;

    GetAsyncThread(SGHttpClient httpclient, String s, Map map, Bundle query, SGHttpRequestDelegate delegate) {
        super();
        client = httpclient;
        url = s;
        params = map;
        bundle = query;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // execute sets a response on every path, so the delegate never receives null.
        final SGResponse response = client.get(url, params, bundle);
        if (delegate != null) {
            delegate.response(response);
        }
    }
}
