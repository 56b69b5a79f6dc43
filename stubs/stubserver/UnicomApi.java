/*
 * Stand-in for the Unicom pay server (woPlatformPaySDKT/smsMoPay.do), which the Unicom SMS pay
 * screen asks whether an app may pay: part of the in-process StubServer. It shares KEY with the
 * unicompurcore stand-in (stubs/unicompurcore), checks the request's signature with it, and
 * answers that the app may not pay unless a test's own call has opened its channel.
 */
package stubserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnicomApi {
    /** The key the unicompurcore stand-in signs with. */
    static final String KEY = "woopen-stand-in-key";
    /** Channel id to the channel service id (the app's CHINA_UNICOM_MOBILE_CHANNEL) opened for it. */
    private static final Map<String, String> opened = Collections.synchronizedMap(new HashMap<String, String>());

    private UnicomApi() {
    }

    /** Lets the app with this channel and channel service id pay. */
    public static void open(String channelId, int channelServiceId) {
        opened.put(channelId, String.valueOf(channelServiceId));
    }

    public static void close(String channelId) {
        opened.remove(channelId);
    }

    /** The signature of an order's parameters or of a pay SMS, as the unicompurcore stand-in makes it. */
    public static String sign(String text, String channelId) {
        return StubServer.md5(text + channelId + KEY);
    }

    static void register(StubServer server) {
        server.route("/woPlatformPaySDKT/smsMoPay.do", UnicomApi::check);
    }

    /** The app check (tradeType 22): status "0" when the app may pay. */
    private static String check(Map<String, String> p) {
        try {
            JSONObject data = new JSONObject(p.get("data"));
            String channelId = data.getString("channelId");
            String serviceId = data.getString("channelServiceId");
            String text = data.getString("tradeType") + channelId + serviceId + data.getString("appName")
                    + data.getString("sdkVersion");
            if (!StubServer.md5(text + KEY).equals(data.getString("sign"))) {
                return StubServer.reply(2, "sign error", "data", null);
            }
            if (!serviceId.equals(opened.get(channelId))) {
                return StubServer.reply(1, "this app may not pay", "data", null);
            }
            return StubServer.reply(0, "ok", "data", null);
        } catch (JSONException e) {
            return StubServer.reply(3, "bad data", "data", null);
        }
    }
}
