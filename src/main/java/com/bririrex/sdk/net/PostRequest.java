/*
 * Adds the raw body to a request; execute sends it as a fixed-length multipart/form-data POST.
 */
package com.bririrex.sdk.net;

import java.util.Map;

final class PostRequest extends BaseRequest {
    final SGHttpClient client;
    public byte                 body[];

    public PostRequest(SGHttpClient client, String url, Map headers, byte[] body) {
        super(client, url, headers);
        this.client = client;
        this.body = body;
    }
}
