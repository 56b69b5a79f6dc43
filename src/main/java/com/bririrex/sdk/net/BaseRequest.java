package com.bririrex.sdk.net;

import java.util.Map;

/**
 * Data shared by all requests. headers may be null, and url is left non-final so GetRequest can
 * append a query.
 */
class BaseRequest {
    final SGHttpClient client;
    public Map                  headers;
    public String               url;

    public BaseRequest(SGHttpClient httpclient, String s, Map map) {
        client = httpclient;
        url = s;
        headers = map;
    }
}
