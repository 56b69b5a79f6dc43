/*
 * Holds the SDK's endpoint addresses in static fields and maps status codes and local_* keys to
 * user texts. updateProductLocation("cn") must run before any of the URL fields are read, since
 * they stay null until then. All of them pass through server(), so one system property redirects
 * every host at once.
 */
package com.bririrex.game.config;

/**
 * Server addresses and user texts. The addresses are set by updateProductLocation; every address
 * goes through server(), so the system property sg.server (for example http://127.0.0.1:18080)
 * replaces their scheme, host and port.
 */
public class SGConfig {
	/**
	 * Made on the first instance() call; the URL fields are static, so every instance sees the
	 * same values.
	 */
	private static SGConfig sInstance = null;

	/**
	 * Bare hosts with no path, so server() replaces them whole and the paths are appended
	 * afterwards.
	 */
	private static final String ACCOUNT_HOST = "https://sdk.api.example";
	private static final String FRAME_HOST = "https://frame.api.example";
	private static final String STATS_HOST = "https://stats.example";

	/**
	 * Null until updateProductLocation("cn") has run, and then rebuilt by every later successful
	 * call.
	 */
	public static String loginURL;
	public static String registURL;
	public static String tryURL;
	public static String fastSignURL;
	public static String bindURL;
	public static String mobileBindUrl;
	public static String otherBindUrl;
	public static String oauthTokenURL;
	public static String sendAuthCodeUrl;
	public static String checkAuthCodeUrl;
	public static String resetpwdbyCodeUrl;
	public static String resetPwdByOldUrl;
	public static String userInfoUrl;
	public static String initServerURL;
	public static String payUrl;
	public static String rechargeURL;
	public static String cancelOrderURL;
	public static String orderInfoUrl;
	public static String logActiveURL;
	public static String getInviterUrl;
	public static String inviteFriendUrl;
	public static String frameLoginUrl;
	public static String frameGetOrderUrl;
	public static String checkGameVersionURL;
	public static String dcLogURL;
	public static String dcLogNewRoleURL;

	public static SGConfig instance() {
		if (sInstance == null) {
			sInstance = new SGConfig();
		}
		return sInstance;
	}

	/**
	 * The address with its scheme, host and port replaced by the sg.server setting when it is set.
	 */
	public static String server(String url) {
		// Read on each call, so a property set after updateProductLocation changes only addresses
		// built later, such as those from getCallbackURL.
		String server = System.getProperty("sg.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		// The search for '/' starts just past "://", which skips the scheme's slashes. For
		// ACCOUNT_HOST no '/' follows the host, so path is -1 and the result is the setting alone;
		// an address ending in /pay/callback keeps "/pay/callback" behind the setting.
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	/**
	 * Points the addresses at the servers of a location. Only "cn" is known; any other location
	 * leaves them as they are and returns false.
	 */
	public boolean updateProductLocation(String location) {
		// An unknown location returns before any field is touched, so earlier addresses survive.
		if (!"cn".equals(location)) {
			return false;
		}
		// server() is called once per host, and every account, pay, log and invite path hangs off
		// this one base.
		String account = server(ACCOUNT_HOST);
		loginURL = account + "/user/login";
		registURL = account + "/user/regist";
		tryURL = account + "/user/trial";
		fastSignURL = account + "/user/fastSign";
		bindURL = account + "/user/bind";
		mobileBindUrl = account + "/user/bindMobile";
		otherBindUrl = account + "/user/otherBind";
		oauthTokenURL = account + "/user/oauthToken";
		sendAuthCodeUrl = account + "/user/sendAuthCode";
		checkAuthCodeUrl = account + "/user/checkAuthCode";
		resetpwdbyCodeUrl = account + "/user/resetPwdByCode";
		resetPwdByOldUrl = account + "/user/resetPwd";
		userInfoUrl = account + "/user/info";
		initServerURL = account + "/server/init";
		payUrl = account + "/pay/pay";
		rechargeURL = account + "/pay/recharge";
		cancelOrderURL = account + "/pay/cancelOrder";
		orderInfoUrl = account + "/pay/orderInfo";
		logActiveURL = account + "/log/active";
		getInviterUrl = account + "/invite/inviters";
		inviteFriendUrl = account + "/invite/friend";
		// The frame server's login, order and version paths share their own base.
		String frame = server(FRAME_HOST);
		frameLoginUrl = frame + "/frame/login";
		frameGetOrderUrl = frame + "/frame/order";
		checkGameVersionURL = frame + "/frame/version";
		// The stats base serves the op and new-role logs; the batch upload address is built
		// separately in getUploadLogURL.
		String stats = server(STATS_HOST);
		dcLogURL = stats + "/log/op";
		dcLogNewRoleURL = stats + "/log/newRole";
		return true;
	}

	/**
	 * Where the channel's pay notification goes.
	 */
	public String getCallbackURL() {
		// The path is appended before server() so that an override keeps "/pay/callback".
		return server(ACCOUNT_HOST + "/pay/callback");
	}

	/**
	 * Where the data centers upload their batches.
	 */
	public String getUploadLogURL() {
		return server(STATS_HOST + "/log/log");
	}

	/**
	 * The user's text for an SDK code, "" when there is none.
	 */
	public String code2msg(int code) {
		// Codes not listed here, such as other negative SDK errors, fall to the empty default.
		switch (code) {
		case 1000:
			return "成功";
		case -990000:
			return "未知错误";
		case -990003:
			return "无法连接服务器";
		case -990004:
			return "网络错误";
		case -990005:
			return "请求失败";
		case -990006:
			return "网络超时";
		case -990007:
			return "初始化失败";
		case -991018:
			return "支付失败";
		default:
			return "";
		}
	}

	/**
	 * The user's text for a local_* key, "" when there is none.
	 */
	public String code2msg(String key) {
		// Keys are compared exactly, so a different case or an unknown key gives "".
		if ("local_tip".equals(key)) {
			return "提示";
		} else if ("local_store_not_complete".equals(key)) {
			return "支付尚未完成，确定离开吗？";
		} else if ("local_ok".equals(key)) {
			return "确定";
		} else if ("local_cancel".equals(key)) {
			return "取消";
		}
		return "";
	}
}
