package com.bririrex.sdk.net;

import java.util.Map;

final class PostRequest extends BaseRequest {
    final SGHttpClient client;
    /**
     * Sent exactly as given. execute uses its length for fixed-length streaming, so it must not be
     * null.
     */
    public byte                 body[];

    public PostRequest(SGHttpClient httpclient, String s, Map map, byte[] b) {
        super(httpclient, s, map);
        client = httpclient;
        body = b;
    }
}
