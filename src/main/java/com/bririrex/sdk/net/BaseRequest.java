/*
 * Holds the URL and header map of one request for SGHttpClient.execute, which reads each header
 * value as a list of strings.
 */
package com.bririrex.sdk.net;

import java.util.Map;

class BaseRequest {
    final SGHttpClient client;
    public Map                  headers;
    public String               url;

    public BaseRequest(SGHttpClient client, String url, Map headers) {
        this.client = client;
        this.url = url;
        this.headers = headers;
    }
}
