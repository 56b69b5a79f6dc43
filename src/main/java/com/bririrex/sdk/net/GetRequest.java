package com.bririrex.sdk.net;

import android.os.Bundle;

import java.util.Map;

final class GetRequest extends BaseRequest {
    final SGHttpClient client;

    public GetRequest(SGHttpClient httpclient, String s, Map map, Bundle params) {
        super(httpclient, s, map);
        client = httpclient;
        // Replaces the base url. With params, "?" is added even when the encoded query is empty,
        // so an empty Bundle turns "s" into "s?".
        url = params != null ? s + "?" + SGHttpClient.encodeUrl(params) : s;
    }
}
