package com.bririrex.sdk.debug;

/**
 * Operation names that DCLog joins into dotted paths. The values are sent as they are, so renaming
 * one changes the recorded data.
 */
public class DCLog$OP {
	public DCLog$OP(DCLog log) {
		owner=log;
	}

	final DCLog owner;
	// 账户
	public static final String openSDKAccount = "openAccount";
	public static final String closeSDKAccount = "closeAccount";

	public static final String AccountClose = "accountPageClose";

	public static final String Login = "login";
	public static final String Regist = "regist";
	public static final String Trial = "trial";

	public static final String Facebook = "facebook";

	public static final String Succ = "succ";
	/**
	 * In logFail, this is followed by "[#]" and the error message.
	 */
	public static final String Fail = "fail";

	public static final String Cancel = "cancel";
	public static final String OK = "ok";

	// 点击
	public static final String Click = "click";

	// 充值
	public static final String StorePlatform = "storePlatform";
	public static final String closeSDKStore = "closeStore";
	public static final String openSDKStore = "openStore";
	public static final String StoreSelect = "storeSelect";
	public static final String StoreTip = "storTip";
	public static final String StoreTc = "storeTc";
	public static final String GetOrder = "getOrder";
	public static final String StoreCashCard = "storeCashcard";
	public static final String StoreToPayActivity = "toPayActivity";
	public static final String StoreUnFinished = "storeUnFinished";
	public static final String StoreComplete = "storeComplete";
	public static final String StoreConsume = "consumeGoods";
	// 点击进入游戏
	public static final String BtnToGame = "btnIntoGame";
}
