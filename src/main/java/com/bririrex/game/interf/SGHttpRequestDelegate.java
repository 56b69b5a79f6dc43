/*
 * Adapts raw responses: response wraps each one in an SGResponseJson and hands it to the
 * subclass's onComplete.
 */
package com.bririrex.game.interf;

import com.bririrex.sdk.net.SGResponse;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * Receives an HTTP response on the request's thread and hands it on as an SGResponseJson.
 */
public abstract class SGHttpRequestDelegate {
	public void response(SGResponse response) {
		// The wrapper shares the response's header map and body.
		onComplete(new SGResponseJson(response));
	}

	public abstract void onComplete(SGResponseJson response);
}
