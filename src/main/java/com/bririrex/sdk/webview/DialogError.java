/*
 * Error passed to DialogListener.onError when a page load fails, carrying the WebView error code
 * and the URL that failed.
 */
package com.bririrex.sdk.webview;

public class DialogError extends Throwable {

    private int code;
    private String failingUrl;

    public DialogError(String message, int code, String failingUrl) 
    {
        super(message);
        this.code = code;
        this.failingUrl = failingUrl;
    }

}
