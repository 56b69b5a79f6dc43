/*
 * Builds one process-wide Apache HttpClient lazily and shares it among callers. Its pooled
 * connection manager registers only the plain http scheme, and its default request settings apply
 * 30 second timeouts.
 */
package com.dorridex.playgame.coin.http;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public final class HttpClientFactory {
    /**
     * Created on first use and reached only through the synchronized getter.
     */
    private static HttpClient httpClient = null;

    // The shared client of the requests, with the same 30 second timeouts as FileDownloader. It
    // speaks plain http, as the platform's address does: Android's own org.apache.http.conn.ssl
    // classes come first on the class path and lack what httpclient's SSL socket factory needs.
    public static synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            // With only http registered, a request to an https address fails when the connection
            // is requested.
            Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
            // The connect timeout bounds establishing the connection and the socket timeout bounds
            // each wait for data, both in milliseconds.
            RequestConfig config = RequestConfig.custom().setConnectTimeout(30000)
                    .setSocketTimeout(30000).build();
            // The pooling manager lets concurrent requests share the single client and reuse
            // connections that are kept alive.
            httpClient = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(registry))
                    .setDefaultRequestConfig(config).build();
        }
        return httpClient;
    }
}
