/*
 * Parses a reply body into an SGResult and the object that holds its fields, and then serves typed
 * reads from that object. Call init before reading anything; until then, or after a body fails to
 * parse, the getters see a default result and an empty object. Subclasses change only where the
 * fields live, through dataKey.
 */
package com.bririrex.sdk.net;

import com.bririrex.game.model.SGResult;

import org.json.JSONObject;

/**
 * Parses a server reply of the form {"status":1000,"message":"...","lang":"...","info":{...}},
 * the form SGResult.jsonFormat also gives to transport errors. Fields are read from "info".
 */
public class SGDataJson {
    /**
     * A default SGResult and an empty object, so getters work before init or after a failed parse.
     */
    private SGResult result = new SGResult();
    private JSONObject info = new JSONObject();

    /**
     * The key of the object that holds the reply's fields.
     */
    protected String dataKey() {
        // Consulted on each init, so an override changes where the fields are found without
        // copying the parse.
        return "info";
    }

    public SGDataJson init(String body) {
        return init(body, false);
    }

    /**
     * With useLang, the reply's "lang" text becomes the user message; otherwise the message comes
     * from the code. A body that is not JSON gives code -990000.
     */
    public SGDataJson init(String body, boolean useLang) {
        try {
            JSONObject jo = new JSONObject(body);
            // A reply without status gets -990000. When useLang is false, null goes in place of
            // the lang text.
            result = new SGResult(jo.optInt("status", -990000), jo.optString("message", null),
                    useLang ? jo.optString("lang", null) : null);
            // optJSONObject gives null when the key is missing or holds something other than an
            // object, and info then keeps its previous value.
            JSONObject data = jo.optJSONObject(dataKey());
            if (data != null) {
                info = data;
            }
        } catch (Exception e) {
            // Any parse failure, including a null body, gives code -990000 with the whole body
            // handed to SGResult.
            result = new SGResult(-990000, body);
        }
        return this;
    }

    public boolean isOK() {
        return result.isOK();
    }

    public int getCode() {
        return result.getCode();
    }

    public SGResult getResult() {
        return result;
    }

    public String getMsgLocal() {
        return result.getMsgLocal();
    }

    public JSONObject infoJO() {
        return info;
    }

    /**
     * "" when the key is missing.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // A missing key gives defaultValue; a number or boolean comes back as its text, so 12
        // gives "12".
        return info.has(key) ? info.optString(key, defaultValue) : defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        // A string that parses as a number, such as "2.5", gives 2.5; anything else gives
        // defaultValue.
        return info.optDouble(key, defaultValue);
    }
}
