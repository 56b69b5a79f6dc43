/*
 * Stand-in for GardaTro's user API (Ucapi: login, visitor, userReg, sendRestPwdSms,
 * gameForgetPwd, logout) and pay API (Pay: createOrder): part of the in-process StubServer. It
 * keeps accounts, sessions, reset codes and orders in memory; orders count as paid only after a
 * test's own call to setPaid(true).
 */
package stubserver;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GardaTroApi {
    /** Account name to {password, uid}. */
    private static final Map<String, String[]> accounts = Collections.synchronizedMap(new HashMap<String, String[]>());
    /** Device id to the name of its visitor account. */
    private static final Map<String, String> visitors = Collections.synchronizedMap(new HashMap<String, String>());
    /** Session token to account name. */
    private static final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<String, String>());
    /** Account name to the reset code last sent to it by SMS. */
    private static final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<String, String>());
    /** Set by a test's own call: the orders made from then on are paid. */
    private static volatile boolean paid = false;
    /** Pay orders by id, with the parameters they were made from. */
    public static final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    private static final SecureRandom random = new SecureRandom();

    private GardaTroApi() {
    }

    public static void setPaid(boolean paid) {
        GardaTroApi.paid = paid;
    }

    /** The reset code the account's SMS carried. */
    public static String smsCode(String userName) {
        return smsCodes.get(userName);
    }

    static void register(StubServer server) {
        server.route("/Ucapi/login", signed(GardaTroApi::login));
        server.route("/Ucapi/visitor", signed(GardaTroApi::visitor));
        server.route("/Ucapi/userReg", signed(GardaTroApi::userReg));
        server.route("/Ucapi/sendRestPwdSms", signed(GardaTroApi::sendRestPwdSms));
        server.route("/Ucapi/gameForgetPwd", signed(GardaTroApi::gameForgetPwd));
        server.route("/Ucapi/logout", signed(GardaTroApi::logout));
        server.route("/Pay/createOrder", signed(GardaTroApi::createOrder));
    }

    /** Each request is signed: the md5 of game id and timestamp followed by the game's key. */
    private static StubServer.Route signed(StubServer.Route route) {
        return p -> FrameApi.signed(p.get("gameId"), p.get("gameId") + p.get("timestamp"), p.get("sign"))
                ? route.answer(p) : StubServer.reply(-1, "sign error", "data", null);
    }

    private static String session(String userName) {
        String token = StubServer.md5(userName + random.nextLong());
        sessions.put(token, userName);
        try {
            return StubServer.reply(1000, "ok", "data", new JSONObject().put("uid", accounts.get(userName)[1])
                    .put("uname", userName).put("token", token));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void create(String userName, String password) {
        synchronized (accounts) {
            accounts.put(userName, new String[] {password, String.valueOf(20001 + accounts.size())});
        }
    }

    private static String login(Map<String, String> p) {
        String[] account = accounts.get(p.get("uname"));
        if (account == null) {
            return StubServer.reply(-2, "no such account", "data", null);
        }
        if (!account[0].equals(p.get("password"))) {
            return StubServer.reply(-3, "wrong password", "data", null);
        }
        return session(p.get("uname"));
    }

    private static String visitor(Map<String, String> p) {
        String userName;
        synchronized (visitors) {
            userName = visitors.get(p.get("deviceId"));
            if (userName == null) {
                userName = "guest" + (30001 + visitors.size());
                create(userName, Long.toHexString(random.nextLong()));
                visitors.put(p.get("deviceId"), userName);
            }
        }
        return session(userName);
    }

    private static String userReg(Map<String, String> p) {
        String userName = p.get("uname");
        if (userName == null || userName.isEmpty() || p.get("password") == null || p.get("password").isEmpty()) {
            return StubServer.reply(-2, "account name and password are required", "data", null);
        }
        synchronized (accounts) {
            if (accounts.containsKey(userName)) {
                return StubServer.reply(-3, "account exists", "data", null);
            }
            create(userName, p.get("password"));
        }
        return session(userName);
    }

    private static String sendRestPwdSms(Map<String, String> p) {
        if (!accounts.containsKey(p.get("uname"))) {
            return StubServer.reply(-2, "no such account", "data", null);
        }
        smsCodes.put(p.get("uname"), String.format("%06d", random.nextInt(1000000)));
        return StubServer.reply(1000, "sent", "data", null);
    }

    private static String gameForgetPwd(Map<String, String> p) {
        String code = smsCodes.get(p.get("uname"));
        if (code == null || !code.equals(p.get("smscode"))) {
            return StubServer.reply(-2, "wrong code", "data", null);
        }
        smsCodes.remove(p.get("uname"));
        accounts.get(p.get("uname"))[0] = p.get("newpwd");
        return StubServer.reply(1000, "ok", "data", null);
    }

    private static String logout(Map<String, String> p) {
        if (sessions.remove(p.get("token")) == null) {
            return StubServer.reply(-2, "not logged in", "data", null);
        }
        return StubServer.reply(1000, "ok", "data", null);
    }

    private static String createOrder(Map<String, String> p) {
        if (!sessions.containsKey(p.get("token"))) {
            return StubServer.reply(-2, "not logged in", "data", null);
        }
        String orderId;
        synchronized (orders) {
            orderId = "GT" + (100001 + orders.size());
            orders.put(orderId, p);
        }
        if (!paid) {
            return StubServer.reply(-4, "order " + orderId + " not paid", "data", null);
        }
        try {
            return StubServer.reply(1000, "paid", "data", new JSONObject().put("orderId", orderId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
