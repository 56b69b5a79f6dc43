/*
 * Stand-in for the SG frame server (channel login, orders, version check) and the log server's
 * batch upload: part of the in-process StubServer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrameApi {
    /** Each game's sign key, as its operator sets it up on the server. */
    private static final Map<String, String> signKeys = Collections.synchronizedMap(new HashMap<String, String>());
    /** Each game's newest release: version code and download address. */
    private static final Map<String, String[]> releases = Collections.synchronizedMap(new HashMap<String, String[]>());
    /** Channel account ("platform:channel user") to the uid the server gave it. */
    private static final Map<String, String> uids = Collections.synchronizedMap(new HashMap<String, String>());
    /** Orders by id, with the parameters they were made from. */
    public static final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    /** The data centers' events, as uploaded. */
    public static final List<String> logs = Collections.synchronizedList(new ArrayList<String>());

    private FrameApi() {
    }

    public static void signKey(String game, String key) {
        signKeys.put(game, key);
    }

    public static void release(String game, String versionCode, String downloadUrl) {
        releases.put(game, new String[] {versionCode, downloadUrl});
    }

    static void register(StubServer server) {
        server.route("/frame/login", FrameApi::login);
        server.route("/frame/order", FrameApi::order);
        server.route("/frame/version", FrameApi::version);
        server.route("/log/log", FrameApi::upload);
    }

    /** A sign is the md5 of the signed text followed by the game's key. */
    static boolean signed(String game, String text, String sign) {
        String key = signKeys.get(game);
        return key != null && StubServer.md5(text + key).equals(sign);
    }

    private static String login(Map<String, String> p) {
        try {
            JSONObject data = new JSONObject(p.get("data"));
            if (!signed(data.optString("game"), p.get("data"), p.get("sign"))) {
                return StubServer.reply(-1, "sign error", "data", null);
            }
            JSONObject channel = new JSONObject(data.optString("channelParam", "{}"));
            String token = channel.optString("token", channel.optString("sid"));
            if (token.isEmpty()) {
                return StubServer.reply(-2, "no channel token", "data", null);
            }
            String account = data.optString("platform") + ":" + channel.optString("uid", token);
            String uid;
            synchronized (uids) {
                uid = uids.computeIfAbsent(account, a -> String.valueOf(10001 + uids.size()));
            }
            return StubServer.reply(1000, "ok", "data", new JSONObject().put("uid", uid)
                    .put("name", "player" + uid).put("token", StubServer.md5(uid + account)));
        } catch (JSONException e) {
            return StubServer.reply(-3, "bad data", "data", null);
        }
    }

    private static String order(Map<String, String> p) {
        String text = p.get("platform") + p.get("game") + p.get("zone") + p.get("amount") + p.get("uid")
                + p.get("channelParam") + p.get("time");
        if (!signed(p.get("game"), text, p.get("sign"))) {
            return StubServer.reply(-1, "sign error", "data", null);
        }
        String orderId = "SG" + (100001 + orders.size());
        orders.put(orderId, p);
        try {
            return StubServer.reply(1000, "ok", "data", new JSONObject().put("orderid", orderId)
                    .put("channelRet", new JSONObject().put("orderId", orderId).put("amount", p.get("amount")).toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String version(Map<String, String> p) {
        try {
            JSONObject data = new JSONObject(p.get("data"));
            String game = data.optString("game");
            if (!signed(game, p.get("data"), p.get("sign"))) {
                return StubServer.reply(-1, "sign error", "data", null);
            }
            String[] release = releases.get(game);
            String current = data.optString("versionCode");
            boolean newer = release != null && compareVersions(release[0], current) > 0;
            return StubServer.reply(1000, "ok", "data", new JSONObject().put("toUpdate", newer)
                    .put("versionCode", newer ? release[0] : current).put("downloadUrl", newer ? release[1] : ""));
        } catch (JSONException e) {
            return StubServer.reply(-3, "bad data", "data", null);
        }
    }

    /** Compares dotted version codes number by number: 1.10 is newer than 1.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static String upload(Map<String, String> p) {
        try {
            JSONArray events = new JSONArray(p.get("data"));
            for (int i = 0; i < events.length(); i++) {
                logs.add(events.getString(i));
            }
            return StubServer.reply(1000, "ok", "data", null);
        } catch (JSONException e) {
            return StubServer.reply(-3, "bad data", "data", null);
        }
    }
}
