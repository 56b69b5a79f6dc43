/*
 * Holds one log record: a row id, a JSON text in info and a timestamp string. The one-argument
 * constructor builds info from a function name plus global game, user, device and SDK values. The
 * two-argument constructor and the setters rebuild a stored record, and getBundle turns info back
 * into request parameters.
 */
package com.bririrex.sdk.model;

import android.os.Bundle;

import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DCBean {
    private int id;
    private String info;
    private String timestamp;

    public DCBean() {
    }

    /**
     * The user comes from SGVar.meUser, so a null meUser makes user.getId() throw
     * NullPointerException; this constructor does not catch that.
     */
    public DCBean(String func) {
        final JSONObject dcinfo = new JSONObject();
        final SGUser user = SGVar.meUser;

        // One timestamp value goes into both the JSON and the field, so the two match.
        final String timestamp = SGUtils.timestamp();

        try {
            dcinfo.put("func", func);
            dcinfo.put("game", SGVar.productId);
            dcinfo.put("serverId", SGVar.serverId);
            dcinfo.put("timestamp", timestamp);

            // user info
            dcinfo.put("uid", user.getId());
            dcinfo.put("uname", user.getName());

            dcinfo.put("sdkVersion", "1.2.1");
            dcinfo.put("sdk_platform", "Android");

            // bririrex info
            dcinfo.put("adChannelId", SGVar.advertiseId);
            // Locale.ENGLISH keeps the lowercasing the same under any device locale, such as one
            // where "I" does not lower to "i".
            dcinfo.put("platform", SGVar.channel.toLowerCase(Locale.ENGLISH));

            // device info
            dcinfo.put("ip", SGDeviceUtils.getIPAddress(true));
            dcinfo.put("deviceId", SGDeviceUtils.getOpenUDID(null));
            dcinfo.put("deviceType", "1");
            dcinfo.put("deviceModel", SGDeviceUtils.getDeviceModel());
            dcinfo.put("macAddress",
                    SGDeviceUtils.getMACAddress(null));
            dcinfo.put("osVersion", SGDeviceUtils.getDeviceVersion());
            // JSONObject.put replaces an existing key, so this second sdkVersion put leaves a
            // single entry with the same value.
            dcinfo.put("sdkVersion", "1.2.1");

            // game
            dcinfo.put("gameVersion", SGUtils.getGameVersion(null));
            dcinfo.put("bundleId", SGUtils.getGamePkgName());

            // info and timestamp are assigned only after every put has succeeded, so a
            // JSONException leaves both null.
            this.info = dcinfo.toString();
            this.timestamp = timestamp;
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the stored values as given and checks neither of them.
     */
    public DCBean(String timestamp, String info) {
        super();
        this.info = info;
        this.timestamp = timestamp;
    }

    /**
     * Copies selected keys from info into a Bundle: the event constructor's "game" as productId and
     * "uname" as username. A key info lacks (kx_token and operations, which the event constructor
     * does not write, or a null value it dropped) gives "". If info is null, the Bundle comes back
     * empty.
     */
    public Bundle getBundle() {
        final Bundle bundle = new Bundle();
        try {
            final JSONObject dcinfo = new JSONObject(info);
            bundle.putString("productId", dcinfo.optString("game"));
            bundle.putString("serverId", dcinfo.optString("serverId"));
            bundle.putString("kx_token", dcinfo.optString("kx_token"));
            bundle.putString("operations", dcinfo.optString("operations"));
            bundle.putString("timestamp", dcinfo.optString("timestamp"));
            bundle.putString("uid", dcinfo.optString("uid"));
            bundle.putString("username", dcinfo.optString("uname"));
            bundle.putString("sdkVersion", dcinfo.optString("sdkVersion"));
            bundle.putString("sdk_platform", dcinfo.optString("sdk_platform"));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
