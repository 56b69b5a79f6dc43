/*
 * Central table of SDK constants: request and response field names, the single success code and
 * the negative error codes, SDK version text, orientation values, and endpoint URLs. The endpoint
 * URLs are joined at class initialization from two base strings, one for user endpoints and one
 * for payment endpoints, each taken from SGConfig.server with a built-in default. Results split by
 * sign: CODE_SUCC is the only positive code, and failures fall into two negative bands, -9900xx
 * for general, data and network errors and -9910xx for store and purchase errors.
 */
package com.gardatro.sdk;

import com.bririrex.game.config.SGConfig;

public class GardaTroConstant {
	/**
	 * The only positive result code here, so among these constants a sign check alone tells
	 * success from any error code below.
	 */
	public static final int CODE_SUCC = 1000;
	public static final String S_SDK_PLATFORM = "sdk_platform";// 平台
	public static final String S_BALANCE = "balance";// 余额
	public static final String S_TOKEN = "token";
	public static final String S_V_TOKEN = "vtoken";// 临时令牌
	public static final String S_STATUS = "status";// 状态码
	public static final String S_AD_CHANNEL_ID = "adChannelId";// 广告通参数
	public static final String S_SRC = "src";
	public static final String S_GAME_VERSION = "gameVersion";// 游戏版本号
	public static final String S_ORDER_ID = "orderId";
	public static final String S_AMOUNT = "amount";
	public static final String S_PAY_PARAM = "payParam";
	public static final String S_MSG = "msg";
	public static final String S_LENGTH = "length";
	public static final String S_REG_IP = "regip";
	public static final String S_TIMESTAMP = "timestamp";
	public static final String S_USER_ID = "uid";
	public static final String S_USER_NAME = "uname";
	public static final String S_USER_NEW_PASS = "newpwd";
	public static final String S_SMSCODE = "smscode";
	/**
	 * S_USER_PASS and S_PASSWORD share the value "password", so either name yields the same key.
	 */
	public static final String S_USER_PASS = "password";
	public static final String S_PASSWORD = "password";
	public static final String S_RETURN = "return";
	public static final String S_USERNAME = "username";
	public static final String S_EMPTY = "";
	public static final String S_USER_OLD_PASS = "oldpwd";
	public static final String S_BIND_MOBILE = "phone";
	public static final String S_DEVICE_ID = "deviceId";// 设备id
	public static final String S_DEVICE_TYPE = "deviceType";// 设备类型
	public static final String S_DEVICE_MODEL = "deviceModel";// 设备型号
	public static final String S_SDK_VERSION = "sdkVersion";// sdk版本
	public static final String S_WIFI_SSID = "wifiSsid";// wifi
	public static final String S_HTTP_POST_BOUNDARY = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
	public static final String S_GENDER = "gender";
	public static final String S_EMAIL = "email";
	public static final String S_DATA = "data";
	public static final String S_FLAG = "flag";
	public static final String S_SERVER_ID = "serverId";
	public static final String S_GOODS_ID = "goodsId";
	public static final String S_ERRMSG = "errmsg";
	public static final String S_ERRON = "errno";
	public static final String S_NOTIFY = "notify";
	public static final String S_MOBILE = "mobile";
	public static final String S_ORDER_TYPE = "orderType";// 支付类型
	public static final String S_ORIGINAL_DATA = "_original_data_";

	public static final String PT_REGIST_SRC_NAME = "Android";// SDK注册傅参
	public static final String PT_REGIST_ANDROID = "1";// SDK注册平台

	public static final int N_HTTP_TIME_OUT = 20;
	public static final String SDK_VERSIOND = "1.0.4";
	public static final String SDK_DATE = "2015-08-01";
	public static final String SDK_AUTHOR = "sdkteam";
	/**
	 * Built by concatenation as "V" + SDK_VERSIOND + " @" + SDK_DATE + " by " + SDK_AUTHOR, so
	 * editing any of those three constants changes this text.
	 */
	public static final String SDK_VERSION_DES = "V" + SDK_VERSIOND + " @"
			+ SDK_DATE + " by " + SDK_AUTHOR;
	public static final String IS_GO_TO_USER_CENTER = "is_go_to_user_center";
	public static final String LY_USER_LIMIT = "ly_user_limit";
	public static final String S_IS_TRIAL = "is_trial";
	public static final String GOODS_INFO = "goods_info";
	public static final String TOUCHUAN = "goods_touchuan";
	/**
	 * Values for GardaTroConfig.orientation, which comes from the game setting.
	 */
	public static final int ORIENTATION_LANDSCAPE = 1;// 横向
	public static final int ORIENTATION_PORTRAIT = 2;// 竖向

	public static final String GOODS_ID = "goods_id";// 商品ID
	public static final String GOODS_DESC = "goods_desc";// 商品名称
	public static final String GOODS_AMOUNT = "goods_anmount";// 商品价格描述
	public static final String CHARGER_NUM = "charger_num";// 支付金额

	// 用户接口域名
	private static String apiBase = SGConfig.server("https://svc.api.example/Ucapi/");
	// 支付接口域名
	private static String payApiBase = SGConfig.server("https://pay.api.example/Pay/");
	/**
	 * These URLs are joined once at class load, so later changes to apiBase or payApiBase (or to
	 * the sg.server setting) do not reach them. They are not final, so any code can replace them.
	 */
	public static String LY_LOGIN_URL = apiBase + "login";
	public static String LY_LOGOUT_URL = apiBase + "logout";
	public static String LY_REGLIMIT_URL = apiBase + "getUserLimit";
	public static String LY_USERINFO_URL = apiBase + "checkLogin";
	public static String LY_TRY_URL = apiBase + "visitor";
	public static String LY_REGIST_URL = apiBase + "userReg";
	public static String LY_CHECKAUTHCODE_URL = apiBase + "checkPhoneSms";
	public static String LY_CHECKVISITORSMS_URL = apiBase + "checkVisitorSms";
	public static String LY_SENDAUTHCODE_URL = apiBase + "sendBindSms";
	public static String LY_SENDRESTPWDSMS_URL = apiBase + "sendRestPwdSms";
	public static String LY_RESETPWDBYCODE_URL = apiBase + "gameForgetPwd";
	public static String LY_MOBILEBIND_URL = apiBase + "bindPhone";
	public static String LY_RESETPWDBYOLD_URL = apiBase + "updatePwdByOld";
	/**
	 * The account and order URLs use payApiBase, not apiBase, so they follow the payment base
	 * while all URLs above follow the user base.
	 */
	public static String LY_ACCOUNTINFO_URL = payApiBase + "getAccount";
	public static String LY_GETORDER_URL = payApiBase + "createOrder";

	/**
	 * General error band: -990000 is the unknown error, and the data, network, init, login and
	 * account-page codes count down from -990001 to -990010.
	 */
	public static final int CODE_DATA_NOT_JSON = -990001;
	public static final int CODE_UNKNOWN_ERR = -990000;
	public static final int CODE_DATA_LOST_INFO = -990002;
	public static final int CODE_UNKNOWN_HOST = -990003;
	public static final int CODE_NET_IO_ERR = -990004;
	public static final int CODE_NET_UNKNOWN_ERR = -990005;
	public static final int CODE_NET_TIMEOUT = -990006;
	public static final int CODE_SDK_NOT_INIT = -990007;
	public static final int CODE_SERVER_INIT_FAIL = -990008;
	public static final int CODE_NO_VALID_USER_LOGIN = -990009;
	public static final int CODE_ACCOUNT_PAGE_CLOSE = -990010;

	/**
	 * Although listed first, this code extends the store band: it is _CODE_STORE_ minus 19, after
	 * CODE_STORE_FAIL at minus 18.
	 */
	public static final int CODE_STORE_IN_PROCESS = -991019;// 交易流程启动
	/**
	 * Base of the store band; each store code below is this value minus 1 up to minus 18, for
	 * example -991000 - 1 = -991001 for CODE_STORE_GET_ORDER_ERR.
	 */
	public static final int _CODE_STORE_ = -991000;
	public static final int CODE_STORE_GET_ORDER_ERR = -991001;
	public static final int CODE_STORE_PAGE_CLOSE = -991002;
	public static final int CODE_STORE_USER_CANCEL = -991003;
	public static final int CODE_STORE_OTHER_IN_ACTION = -991004;
	public static final int CODE_STORE_RECEIPT_UP_FAILED = -991005;
	public static final int CODE_STORE_GOOGLEPLAY_IN_INIT = -991006;
	public static final int CODE_STORE_GOOGLEPLAY_NO_SERVICE = -991007;
	public static final int CODE_STORE_GOOGLEPLAY_KEY_EMPTY = -991008;
	public static final int CODE_STORE_GOOGLEPLAY_SKU_INVALID = -991009;
	public static final int CODE_STORE_GOOGLEPLAY_INTERUPT = -991010;
	public static final int CODE_STORE_GOOGLEPLAY_INTERUPT_LOCAL = -991011;
	public static final int CODE_STORE_MOL_ERR = -991012;
	public static final int CODE_STORE_GASH_URL_DATA_EMPTY = -991013;
	public static final int CODE_STORE_KX_TOKEN_ERROR = -991014;
	public static final int CODE_STORE_PAYPAL_ERROR = -991015;
	public static final int CODE_STORE_MOL_PAYOUT_URL_EMPTY = -991016;
	public static final int CODE_STORE_QIHOO_TOKEN_EXPIRED = -991017;
	public static final int CODE_STORE_FAIL = -991018;
}
