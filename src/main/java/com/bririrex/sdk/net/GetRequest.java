package com.bririrex.sdk.net;

import android.os.Bundle;

import java.util.Map;

final class GetRequest extends BaseRequest {
    final SGHttpClient client;

    public GetRequest(SGHttpClient client, String url, Map headers, Bundle params) {
        super(client, url, headers);
        this.client = client;
        // Replaces the base url. With params, "?" is added even when the encoded query is empty,
        // so an empty Bundle turns "url" into "url?".
        this.url = params != null ? url + "?" + SGHttpClient.encodeUrl(params) : url;
    }
}
