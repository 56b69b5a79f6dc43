/*
 * Reads a reply's fields from "data" instead of "info" by overriding dataKey, which the parent's
 * init consults.
 */
package com.bririrex.game;

import com.bririrex.sdk.net.SGDataJson;

/**
 * Parses the frame and log servers' replies, {"status":1000,"message":"...","data":{...}}.
 */
public class SGFrameDataJson extends SGDataJson {
	@Override
	protected String dataKey() {
		return "data";
	}

	@Override
	public SGFrameDataJson init(String body, boolean useLang) {
		// Returns this as the subclass type, so chained calls keep SGFrameDataJson.
		super.init(body, useLang);
		return this;
	}
}
