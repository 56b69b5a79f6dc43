/*
 * One HTTP exchange's result as immutable fields, with a helper that decodes the body as UTF-8
 * text.
 */
package com.bririrex.sdk.net;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * One HTTP response: the status code (or an SDK error code), the headers and the body.
 */
public class SGResponse {
    public final int code;
    /**
     * The same map the constructor was given; it is not copied.
     */
    public final Map headers;
    public final byte[] body;

    public SGResponse(int code, Map headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    /**
     * The body as UTF-8 text, "" when there is none.
     */
    public String bodyString() {
        try {
            // A null body gives "", and invalid UTF-8 bytes become replacement characters instead
            // of throwing.
            return body == null ? "" : new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
