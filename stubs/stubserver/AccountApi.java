/*
 * Stand-in for the SG account server (sign-in, account security, server settings, orders,
 * invites) and the log server's activation, operation, new-role and crash-report endpoints: part
 * of the in-process StubServer. Accounts, auth codes and orders are kept in memory; replies take
 * SGDataJson's form, {"status":1000,"message":"ok","info":{...}}.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountApi {
    /** The salts the SDK signs its sign-up, auth-code and order requests with. */
    private static final String SALT = "YOUR_SIGN_SALT";
    private static final String ORDER_SALT = "YOUR_ORDER_SIGN_SALT";

    private static final class Account {
        String uid;
        String name;
        String pass;
        String mobile = "";
        boolean trial;
        double amount;
        /** Channel id to the account's user id in that channel. */
        final Map<String, String> channels = new HashMap<String, String>();
    }

    private static final List<Account> accounts = new ArrayList<Account>();
    private static final Map<String, Account> tokens = new HashMap<String, Account>();
    /** The last auth code sent to each mobile number. */
    private static final Map<String, String> codes = Collections.synchronizedMap(new HashMap<String, String>());
    /** Order id to {status, errorMessage}: status 0 unpaid, 1 paid, 2 cancelled. */
    private static final Map<String, String[]> orders = new HashMap<String, String[]>();
    /** Store receipts that the store has confirmed paid. */
    private static final Set<String> storePaid = Collections.synchronizedSet(new HashSet<String>());
    /** "productId/serverId" to the server's settings, as its operator set them up. */
    private static final Map<String, JSONObject> servers = Collections.synchronizedMap(new HashMap<String, JSONObject>());
    /** "channelId:channel uid" to the uids of the users who invited it. */
    private static final Map<String, List<String>> invites = new HashMap<String, List<String>>();
    private static final Random random = new Random();
    /** The operation logs and crash reports, as received. */
    public static final List<String> operations = Collections.synchronizedList(new ArrayList<String>());
    public static final List<JSONObject> crashes = Collections.synchronizedList(new ArrayList<JSONObject>());

    private AccountApi() {
    }

    /** The operator sets up a game server: its names, coin name and coin ratios. */
    public static void gameServer(String productId, String productName, String serverId, String serverName,
            String coinName, double moneyToCoin, double giftCoin) {
        servers.put(productId + "/" + serverId, json("productName", productName, "serverName", serverName,
                "coinName", coinName, "moneyToCoinRetio", moneyToCoin, "giftCoinRetio", giftCoin));
    }

    /** The operator tops up an account's platform coins. */
    public static synchronized void credit(String name, double amount) {
        find(name).amount += amount;
    }

    /** The store confirms a receipt paid (only a test's own call does). */
    public static void storePaid(String receipt) {
        storePaid.add(receipt);
    }

    /** The auth code the last SMS to this number carried. */
    public static String authCode(String mobile) {
        return codes.get(mobile);
    }

    static void register(StubServer server) {
        server.route("/user/login", AccountApi::login);
        server.route("/user/regist", AccountApi::regist);
        server.route("/user/trial", AccountApi::trial);
        server.route("/user/fastSign", AccountApi::fastSign);
        server.route("/user/bind", AccountApi::bind);
        server.route("/user/bindMobile", AccountApi::bindMobile);
        server.route("/user/otherBind", AccountApi::otherBind);
        server.route("/user/oauthToken", AccountApi::oauthToken);
        server.route("/user/sendAuthCode", AccountApi::sendAuthCode);
        server.route("/user/checkAuthCode", AccountApi::checkAuthCode);
        server.route("/user/resetPwdByCode", AccountApi::resetPwdByCode);
        server.route("/user/resetPwd", AccountApi::resetPwd);
        server.route("/user/info", AccountApi::info);
        server.route("/server/init", AccountApi::serverInit);
        server.route("/pay/pay", AccountApi::pay);
        server.route("/pay/recharge", AccountApi::recharge);
        server.route("/pay/cancelOrder", AccountApi::cancelOrder);
        server.route("/pay/orderInfo", AccountApi::orderInfo);
        server.route("/invite/friend", AccountApi::inviteFriend);
        server.route("/invite/inviters", AccountApi::inviters);
        server.route("/log/active", p -> known(p) ? ok(null) : unknownProduct());
        server.route("/log/op", AccountApi::op);
        server.route("/log/newRole", p -> user(p, "kx_token") == null ? notSignedIn() : ok(null));
        server.route("/log/crash", AccountApi::crash);
    }

    private static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject jo = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                jo.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return jo;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ok(JSONObject info) {
        return StubServer.reply(1000, "ok", "info", info);
    }

    private static String fail(int status, String message) {
        return StubServer.reply(status, message, "info", null);
    }

    private static String notSignedIn() {
        return fail(130004, "not signed in");
    }

    private static String unknownProduct() {
        return fail(130301, "unknown product or server");
    }

    private static boolean signed(Map<String, String> p, String text) {
        return StubServer.md5(text).toUpperCase().equals(p.get("sign"));
    }

    private static boolean known(Map<String, String> p) {
        for (String key : servers.keySet()) {
            if (key.startsWith(p.get("productId") + "/")) {
                return true;
            }
        }
        return false;
    }

    /** The account of that name or mobile number, or null. */
    private static Account find(String name) {
        for (Account a : accounts) {
            if (!name.isEmpty() && (name.equals(a.name) || name.equals(a.mobile))) {
                return a;
            }
        }
        return null;
    }

    private static Account user(Map<String, String> p, String tokenKey) {
        return tokens.get(p.get(tokenKey));
    }

    private static Account create(String name, String pass, boolean trial) {
        Account a = new Account();
        a.uid = String.valueOf(20001 + accounts.size());
        a.name = name;
        a.pass = pass;
        a.trial = trial;
        accounts.add(a);
        return a;
    }

    private static JSONObject info(Account a) {
        return json("uid", a.uid, "username", a.name, "mobile", a.mobile, "amount", a.amount,
                "is_trial", a.trial ? "1" : "0");
    }

    /** Signs the account in: a new token with its details. */
    private static String signIn(Account a) {
        String token = StubServer.md5(a.uid + ":" + UUID.randomUUID());
        tokens.put(token, a);
        try {
            return ok(info(a).put("me_sso", token));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized String login(Map<String, String> p) {
        Account a = find(p.get("username"));
        if (a == null) {
            return fail(130001, "account not found");
        }
        return a.pass.equals(p.get("password")) ? signIn(a) : fail(130002, "wrong password");
    }

    private static synchronized String regist(Map<String, String> p) {
        String name = p.get("username").isEmpty() ? p.get("mobile") : p.get("username");
        if (!signed(p, SALT + p.get("ip") + "1" + name + p.get("password") + p.get("timestamp"))) {
            return fail(130006, "sign error");
        }
        if (name.isEmpty() || find(name) != null) {
            return fail(130003, "account name taken");
        }
        Account a = create(name, p.get("password"), false);
        a.mobile = p.get("mobile");
        return signIn(a);
    }

    /** A trial account: the SDK signs in with the name and password it gets back. */
    private static synchronized String trial(Map<String, String> p) {
        if (!signed(p, SALT + p.get("ip") + "1" + p.get("timestamp"))) {
            return fail(130006, "sign error");
        }
        Account a = create("guest" + (20001 + accounts.size()), StubServer.md5(UUID.randomUUID().toString()), true);
        return ok(json("username", a.name, "password", a.pass));
    }

    /** Signs up with a password alone: the server names the account. */
    private static synchronized String fastSign(Map<String, String> p) {
        if (!signed(p, SALT + p.get("ip") + "1" + p.get("timestamp"))) {
            return fail(130006, "sign error");
        }
        return signIn(create("player" + (20001 + accounts.size()), p.get("password"), false));
    }

    private static synchronized String bind(Map<String, String> p) {
        Account a = user(p, "me_sso");
        if (a == null) {
            return notSignedIn();
        }
        Account other = find(p.get("username"));
        if (other != null && other != a) {
            return fail(130003, "account name taken");
        }
        a.name = p.get("username");
        a.pass = p.get("password");
        a.trial = false;
        return ok(info(a));
    }

    /** An auth code sent to the number is used up by the call it checks. */
    private static boolean useCode(Map<String, String> p) {
        return p.get("authCode").equals(codes.remove(p.get("mobile")));
    }

    private static synchronized String bindMobile(Map<String, String> p) {
        Account a = user(p, "me_sso");
        if (a == null) {
            return notSignedIn();
        }
        if (!useCode(p)) {
            return fail(130005, "wrong auth code");
        }
        a.mobile = p.get("mobile");
        if (p.containsKey("password")) {
            a.pass = p.get("password");
            a.trial = false;
        }
        return ok(info(a));
    }

    private static synchronized String otherBind(Map<String, String> p) {
        Account a = user(p, "me_sso");
        if (a == null) {
            return notSignedIn();
        }
        String channelUid = channelUid(p);
        if (channelUid.isEmpty()) {
            return fail(-3, "bad channel param");
        }
        a.channels.put(p.get("channelId"), channelUid);
        return ok(null);
    }

    private static String channelUid(Map<String, String> p) {
        try {
            return new JSONObject(p.get("channelParam")).optString("uid");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * A channel's login: the channel user's account (made on first sign-in) is signed in, and the
     * reply carries the sign of the login, md5(channelId + channelParam).
     */
    private static synchronized String oauthToken(Map<String, String> p) {
        String channelId = p.get("channelId");
        String channelUid = channelUid(p);
        if (channelUid.isEmpty()) {
            return fail(-3, "bad channel param");
        }
        Account a = null;
        for (Account each : accounts) {
            if (channelUid.equals(each.channels.get(channelId))) {
                a = each;
            }
        }
        if (a == null) {
            a = create(channelId + "@" + channelUid, "", false);
            a.channels.put(channelId, channelUid);
        }
        String reply = signIn(a);
        try {
            JSONObject jo = new JSONObject(reply);
            jo.getJSONObject("info").put("sign", StubServer.md5(channelId + p.get("channelParam")));
            return jo.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized String sendAuthCode(Map<String, String> p) {
        if (!signed(p, SALT + p.get("mobile") + "1" + p.get("timestamp"))) {
            return fail(130006, "sign error");
        }
        if ("1".equals(p.get("authType")) && user(p, "me_sso") == null) {
            return notSignedIn();
        }
        codes.put(p.get("mobile"), String.valueOf(100000 + random.nextInt(900000)));
        return ok(null);
    }

    private static String checkAuthCode(Map<String, String> p) {
        if (!signed(p, SALT + p.get("mobile") + p.get("authCode") + p.get("authType") + "1" + p.get("timestamp"))) {
            return fail(130006, "sign error");
        }
        return p.get("authCode").equals(codes.get(p.get("mobile"))) ? ok(null) : fail(130005, "wrong auth code");
    }

    private static synchronized String resetPwdByCode(Map<String, String> p) {
        Account a = find(p.get("mobile"));
        if (a == null) {
            return fail(130001, "account not found");
        }
        if (!useCode(p)) {
            return fail(130005, "wrong auth code");
        }
        a.pass = p.get("newPassword");
        return ok(null);
    }

    private static synchronized String resetPwd(Map<String, String> p) {
        Account a = user(p, "me_sso");
        if (a == null) {
            return notSignedIn();
        }
        if (!a.pass.equals(p.get("password"))) {
            return fail(130002, "wrong password");
        }
        a.pass = p.get("newPassword");
        return ok(null);
    }

    private static synchronized String info(Map<String, String> p) {
        Account a = user(p, "me_sso");
        return a == null ? notSignedIn() : ok(info(a));
    }

    private static String serverInit(Map<String, String> p) {
        JSONObject settings = servers.get(p.get("productId") + "/" + p.get("serverId"));
        return settings == null ? unknownProduct() : ok(settings);
    }

    /** Pays with the account's platform coins: the reply's amount is what is left. */
    private static synchronized String pay(Map<String, String> p) {
        Account a = user(p, "me_sso");
        if (a == null) {
            return notSignedIn();
        }
        double price;
        try {
            price = Double.parseDouble(p.get("amount"));
        } catch (NumberFormatException e) {
            return fail(-3, "bad amount");
        }
        boolean paid = price > 0 && a.amount >= price;
        if (paid) {
            a.amount -= price;
        }
        JSONObject info = json("amount", a.amount);
        return paid ? ok(info) : StubServer.reply(130101, "balance not enough", "info", info);
    }

    /**
     * A store receipt: recorded as an unpaid order until the store confirms it paid. deleteOrder
     * tells the game to drop its copy: 1 once it is settled, 0 while it may still be paid.
     */
    private static synchronized String recharge(Map<String, String> p) {
        String receipt = p.get("orderId");
        String[] order = orders.get(receipt);
        if (order != null && "1".equals(order[0])) {
            return StubServer.reply(130203, "order already paid", "info", json("deleteOrder", 1));
        }
        if (!storePaid.contains(receipt)) {
            if (order == null) {
                orders.put(receipt, new String[] {"0", "receipt not paid"});
            }
            return StubServer.reply(130202, "receipt not paid", "info", json("deleteOrder", 0));
        }
        orders.put(receipt, new String[] {"1", ""});
        return ok(json("deleteOrder", 1));
    }

    private static synchronized String cancelOrder(Map<String, String> p) {
        String[] order = orders.get(p.get("orderId"));
        if (order == null) {
            return fail(130201, "order not found");
        }
        if ("1".equals(order[0])) {
            return fail(130203, "order already paid");
        }
        orders.put(p.get("orderId"), new String[] {"2", "cancelled"});
        return ok(null);
    }

    private static synchronized String orderInfo(Map<String, String> p) {
        if (!signed(p, ORDER_SALT + p.get("orderId") + p.get("timestamp"))) {
            return fail(130006, "sign error");
        }
        String[] order = orders.get(p.get("orderId"));
        return order == null ? fail(130201, "order not found") : ok(json("status", order[0], "errorMessage", order[1]));
    }

    private static synchronized String inviteFriend(Map<String, String> p) {
        Account a = user(p, "me_sso");
        if (a == null) {
            return notSignedIn();
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().startsWith("invitedChannelUids[")) {
                String invited = p.get("channelId") + ":" + e.getValue();
                invites.computeIfAbsent(invited, k -> new ArrayList<String>()).add(a.uid);
            }
        }
        return ok(null);
    }

    /** The users who invited the signed-in user on any channel it is bound to. */
    private static synchronized String inviters(Map<String, String> p) {
        Account a = user(p, "me_sso");
        if (a == null) {
            return notSignedIn();
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> channel : a.channels.entrySet()) {
            for (String uid : invites.getOrDefault(channel.getKey() + ":" + channel.getValue(), new ArrayList<String>())) {
                list.put(json("uid", uid, "channelId", channel.getKey()));
            }
        }
        return ok(json("userInvites", list));
    }

    private static String op(Map<String, String> p) {
        if (!known(p)) {
            return unknownProduct();
        }
        operations.add(p.get("operations"));
        return ok(null);
    }

    private static String crash(Map<String, String> p) {
        try {
            JSONArray infos = new JSONArray(p.get("stackInfos"));
            for (int i = 0; i < infos.length(); i++) {
                crashes.add(infos.getJSONObject(i));
            }
            return ok(null);
        } catch (JSONException e) {
            return fail(-3, "bad data");
        }
    }
}
