/*
 * Re-types a response for request delegates; it adds no members of its own.
 */
package com.bririrex.sdk.net;

/**
 * The response as the request delegates receive it; its JSON body is parsed by SGDataJson.
 */
public class SGResponseJson extends SGResponse {
    public SGResponseJson(SGResponse response) {
        // Shares the original's header map and body array; neither is copied.
        super(response.code, response.headers, response.body);
    }
}
