/*
 * Base for JSON response parsers: handleResponse reads errorCode and errorInfo, then lets the
 * subclass read its own fields through parseResult.
 */
package com.dorridex.playgame.coin.http;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser {
    String errorCode = null;
    String errorInfo = null;
    protected abstract void parseResult(JSONObject json) throws JSONException;

    private static String getJsonString(JSONObject obj, String field) {
        try {
            // A missing field yields an empty string instead of an exception.
            return obj.getString(field);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void handleResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            this.errorCode = getJsonString(json, "errorCode");
            this.errorInfo = getJsonString(json, "errorInfo");
            parseResult(json);
        } catch (Exception e) {
            // Invalid JSON or a parseResult failure is only printed; fields already set keep their
            // values.
            e.printStackTrace();
        }
    }
}
