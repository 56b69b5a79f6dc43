package com.dorridex.playgame.coin.http;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;

public final class HttpClientFactory {
    private static HttpClient httpClient = null;

    // The shared client of the requests, with the same 30 second timeouts as FileDownloader.
    public static synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            RequestConfig config = RequestConfig.custom().setConnectTimeout(30000)
                    .setSocketTimeout(30000).build();
            httpClient = HttpClients.custom().setDefaultRequestConfig(config).build();
        }
        return httpClient;
    }
}
