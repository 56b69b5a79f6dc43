/*
 * Callback receiving a request id, error code, message and parsed result.
 */
package com.dorridex.playgame.coin.http;

public interface ResponseListener {
    void notify(String requestId, String errorCode, String errorInfo, Object result);
}
