/*
 * Parses a version reply, reading versionCode and downloadUrl from the result object; both stay
 * empty strings if parsing fails early.
 */
package com.dorridex.playgame.coin.http;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionResponse extends ResponseParser {
    public String versionCode = "";
    public String downloadUrl = "";

    @Override // com.dorridex.playgame.coin.http.ResponseParser
    protected final void parseResult(JSONObject json) throws JSONException {
        JSONObject version = json.getJSONObject("result");
        if (version != null) {
            // A missing versionCode throws before downloadUrl is read, leaving downloadUrl empty.
            this.versionCode = version.getString("versionCode");
            this.downloadUrl = version.getString("downloadUrl");
        }
    }
}
