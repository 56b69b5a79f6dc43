/*
 * Stand-in for the PlayGC platform: the static lib's version check and download, and the lib's
 * login, pay, query and report calls. Part of the in-process StubServer; it keeps accounts, their
 * coins and the trades in memory. Paying by coins answers unpaid unless a test's own call
 * credit()s the account; Alipay and Unicom trades stay unpaid here (their own stand-ins answer).
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class PlayGCApi {
    private static final String PATH = "/platform_manage/interface/";
    /** The platform's channel id at Unicom's pay server. */
    public static final String UNICOM_CHANNEL = "90001";

    /** An account: its MM id, its session's auth code and its coins, in fen. */
    private static final class Account {
        String mmId;
        String authCode = "";
        int coins;
    }

    private static final Map<String, Account> accounts = Collections.synchronizedMap(new HashMap<String, Account>());
    /** The trades, as "tradeNo type orderId amount paid|unpaid". */
    private static final List<String> trades = Collections.synchronizedList(new ArrayList<String>());
    /** The static lib's newest version; the app holds version 7. */
    public static volatile int libVersion = 7;
    /** Whether the platform tells the app to pay without its pay page. */
    public static volatile boolean directPay = false;
    private static String url;

    private PlayGCApi() {
    }

    static void register(StubServer server) {
        url = server.url();
        server.route(PATH + "index!index.action", PlayGCApi::version);
        server.route(PATH + "lib!download.action", p -> "PlayGC static lib, version " + p.get("versionCode") + "\n");
        server.route(PATH + "lib!login.action", PlayGCApi::login);
        server.route(PATH + "lib!pay.action", PlayGCApi::pay);
        server.route(PATH + "lib!info.action", PlayGCApi::info);
        server.route(PATH + "lib!report.action", p -> reply("0", "ok", null));
    }

    /** A test's own call: adds coins (in fen) to an account, so that its coin payments are paid. */
    public static void credit(String account, int fen) {
        synchronized (accounts) {
            accounts.get(account).coins += fen;
        }
    }

    /** The platform's reply: {"errorCode":"0","errorInfo":"ok","result":{...}}. */
    private static String reply(String code, String info, Map<String, Object> result) {
        Map<String, Object> reply = new HashMap<String, Object>();
        reply.put("errorCode", code);
        reply.put("errorInfo", info);
        if (result != null) {
            reply.put("result", new JSONObject(result));
        }
        return new JSONObject(reply).toString();
    }

    private static String version(Map<String, String> p) {
        return reply("0", "ok", Map.of("versionCode", String.valueOf(libVersion),
                "downloadUrl", url + PATH + "lib!download.action?versionCode=" + libVersion));
    }

    /** Logs an app's player in: a new account, or the kept one, whose kept session goes on. */
    private static String login(Map<String, String> p) {
        if (p.getOrDefault("appId", "").isEmpty() || p.getOrDefault("appKey", "").isEmpty()) {
            return reply("1", "no app info", null);
        }
        synchronized (accounts) {
            String name = p.getOrDefault("account", "");
            Account account = accounts.get(name);
            if (account == null) {
                name = "pg" + (10001 + accounts.size());
                account = new Account();
                account.mmId = "mm" + (10001 + accounts.size());
                accounts.put(name, account);
            }
            if (account.authCode.isEmpty() || !account.authCode.equals(p.get("authCode"))) {
                account.authCode = UUID.randomUUID().toString();
            }
            return reply("0", "ok", Map.of("account", name, "mmId", account.mmId, "authCode", account.authCode,
                    "directPay", directPay));
        }
    }

    /** Pays an order by coins, or opens an Alipay or Unicom trade for it. */
    private static String pay(Map<String, String> p) {
        int amount;
        try {
            amount = new BigDecimal(p.get("price")).multiply(new BigDecimal(p.get("count"))).movePointRight(2).intValue();
        } catch (RuntimeException e) {
            return reply("2", "bad amount", null);
        }
        String type = p.get("type");
        String tradeNo = "PG" + (100001 + trades.size());
        synchronized (accounts) {
            Account account = accounts.get(p.get("account"));
            if (account == null) {
                return reply("3", "no account", null);
            }
            boolean paid = "coin".equals(type) && account.coins >= amount;
            trades.add(tradeNo + " " + type + " " + p.get("orderId") + " " + amount + (paid ? " paid" : " unpaid"));
            if ("coin".equals(type) && !paid) {
                return reply("4", "not enough coins", null);
            }
            account.coins -= paid ? amount : 0;
        }
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("tradeNo", tradeNo);
        if ("alipay".equals(type)) {
            result.put("orderInfo", "out_trade_no=\"" + tradeNo + "\"&subject=\"" + p.get("itemName")
                    + "\"&total_fee=\"" + BigDecimal.valueOf(amount, 2) + "\"");
        } else if ("unicom".equals(type)) {
            // the Unicom order, signed as the Unicom pay screen checks it
            String[] order = {"appName", "PlayGC", "appType", "1", "productName", p.get("itemName"),
                "money", BigDecimal.valueOf(amount, 2).toString(), "company", "PlayGC", "channelId", UNICOM_CHANNEL,
                "spProductType", "1", "chlOrderId", tradeNo, "developerServicePhone", "4000000000"};
            StringBuilder signed = new StringBuilder();
            for (int i = 0; i < order.length; i += 2) {
                result.put(order[i], order[i + 1]);
                signed.append(order[i + 1]);
            }
            result.put("sign", UnicomApi.sign(signed.toString(), UNICOM_CHANNEL));
            result.put("show", true);
        }
        return reply("0", "ok", result);
    }

    private static String info(Map<String, String> p) {
        Account account = accounts.get(p.get("account"));
        return account == null ? reply("3", "no account", null)
                : reply("0", "ok", Map.of("account", p.get("account"), "coins", account.coins));
    }
}
