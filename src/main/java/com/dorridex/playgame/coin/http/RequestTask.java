/*
 * Performs one HTTP request on a pool thread and hands the outcome to a ResponseListener. run
 * calls executeRequest, which sends a GET with params in the query string when mode is 0, or a
 * form-encoded POST when mode is 2. Any other mode, a non-200 status or an exception yields null.
 * A usable body goes to the ResponseParser, whose errorCode and errorInfo are then passed to the
 * listener along with the parser itself.
 */
package com.dorridex.playgame.coin.http;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class RequestTask implements Runnable {
    private List params;
    private String requestId;
    private String spareTextA;
    private String spareTextB;
    private String spareTextC;
    private String url;
    /**
     * Both constructors set mode to 0 and nothing shown changes it, so requests take the GET
     * branch.
     */
    private int mode = 0;
    private ResponseListener callback = null;
    private ResponseParser responseHandler = null;

    private RequestTask(String requestId, String url, ResponseListener callback, ResponseParser responseHandler) {
        this.spareTextA = "";
        this.spareTextB = "";
        this.spareTextC = "";
        this.url = url;
        this.requestId = requestId;
        this.mode = 0;
        this.callback = callback;
        this.responseHandler = responseHandler;
    }

    public RequestTask(String requestId, String url, List params, ResponseListener callback, ResponseParser responseHandler) {
        this(requestId, url, callback, responseHandler);
        this.params = params;
    }

    private Object executeRequest() {
        try {
            if (this.mode == 0) {
                String requestUrl = this.url + buildQueryString();
                Log.v("tag", "request url : " + requestUrl);
                HttpGet request = new HttpGet(requestUrl);
                HttpResponse response = HttpClientFactory.getHttpClient().execute(request);
                if (response.getStatusLine().getStatusCode() != 200) {
                    return null;
                }
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            if (this.mode == 2) {
                return executePost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String executePost() throws Exception {
        if (this.params != null) {
            // Each element is cast to BasicNameValuePair while logging, so a list of another
            // NameValuePair type throws ClassCastException here, which executeRequest catches and
            // turns into null.
            for (BasicNameValuePair nvp : (List<BasicNameValuePair>) this.params) {
                Log.i("tag", nvp.getName() + "=" + nvp.getValue());
            }
        }
        Log.v("tag", "request url : " + this.url);
        HttpPost request = new HttpPost(this.url);
        request.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
        HttpResponse response = HttpClientFactory.getHttpClient().execute(request);
        if (response.getStatusLine().getStatusCode() != 200) {
            return null;
        }
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }

    private String buildQueryString() {
        String query = "";
        try {
            if (this.params != null && this.params.size() > 0) {
                // With params a=1 and b="x y" this yields ?a=1&b=x+y; a null or empty list adds
                // nothing, so the base URL is used as is.
                query = "?" + URLEncodedUtils.format(this.params, "UTF-8");
            } else {
                query = "";
            }
            return query;
        } catch (Exception e) {
            e.printStackTrace();
            return query;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object response = executeRequest();
        Log.v("tag", "response result : " + response);
        if (this.callback != null) {
            // A body that is exactly the text null counts as a failure, like a missing body.
            if (response != null && !response.toString().equals("null")) {
                String body = response.toString();
                if (this.responseHandler != null) {
                    Log.v("tag", "解析返回结果" + body);
                    this.responseHandler.handleResponse(body);
                    // handleResponse has filled errorCode and errorInfo from the JSON, or left
                    // them unchanged if parsing failed.
                    this.callback.notify(this.requestId, this.responseHandler.errorCode, this.responseHandler.errorInfo, this.responseHandler);
                    return;
                }
                // With no parser, a successful body is dropped and the listener is never notified.
                return;
            }
            // Null responses reach the listener with code -1 and no result object.
            this.callback.notify(this.requestId, "-1", "网路请求失败...", null);
        }
    }
}
