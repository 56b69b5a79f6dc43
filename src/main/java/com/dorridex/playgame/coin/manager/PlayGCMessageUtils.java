/*
 * Holds the shared integer codes that SDK parts pass to each other as Handler message types and
 * result codes, plus text for some of them. sResultStatus is keyed by the code written as a
 * string, so a caller turns an int like 9001 into "9001" before the lookup; codes without an entry
 * give null from the map. The sendMessage overloads all funnel into the four-argument form, which
 * fills in zero for whatever is left out and posts to the given Handler, so the Handler's own
 * thread receives the message later rather than the caller's.
 */
package com.dorridex.playgame.coin.manager;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class PlayGCMessageUtils {

	public final static int ACTION = 20011;
	/**
	 * Raw map from code string to display text, filled once by the static block below; it is
	 * mutable and shared by every caller.
	 */
	public final static Map sResultStatus = new HashMap();
	//返回值
	public final static int ADD_CHARGE_RESULT=9032;
	public final static int ALIPAY_RECHARGE_RESULT=9017;
	public final static int CHARGE_TYPE_ALIPAY=9027;
	public final static int CHARGE_TYPE_COIN=9031;
	public final static int CHARGE_TYPE_MONINE=9029;
	public final static int CHARGE_TYPE_UNICOM=9028;
	public final static int CHECK_SIGN_ERROR=9002;
	public final static int DO_TO_BACK=10001;
	public final static int DO_TO_FINISH=10002;
	public final static int DO_TO_FLOATVIEW_INTENT=10016;
	public final static int DO_TO_RECHARGE_BY_ALIPAY=10004;
	public final static int DO_TO_RECHARGE_BY_UNICOMPAY=10005;
	public final static int DO_TO_START_INTENT=10003;
	public final static int GET_APP_INFO_FAIL=9014;
	public final static int HIDE_PROGRESSDIALOG=30011;
	public final static int HTTP_ACTION_GET_ACCOUNT_COIN = 607;
	public final static int HTTP_ACTION_GET_INFO=606;
	public final static int HTTP_ACTION_GET_STATIC_LIB_UPDATE = 605;
	public final static int HTTP_ACTION_GET_USERLOGININFO_FORFRLOATVIEW = 602;
	public final static int HTTP_ACTION_GET_USERLOGININFO_FORINTENT = 601;
	public final static int HTTP_ACTION_GET_USERLOGININFO_FORLOGIN = 600;
	public final static int HTTP_ACTION_GET_USERORDERINFO = 604;
	public final static int HTTP_ACTION_REGISTER_ACCOUNT = 608;
	public final static int HTTP_ACTION_REPORT_USERPHONEINFO = 603;
	public final static int HTTP_GET_INFO=9026;
	public final static int INIT_SDK_FAIL=9010;
	public final static int INIT_SDK_REPEAT=9011;
	public final static int INIT_SDK_SUCCESS=9009;
	public final static int INIT_VIEW_ERROR=9001;
	public final static int INI_ACTIVITY_FAIL=9024;
	public final static int LOGIN_SUCESS=9006;
	public final static int NETWORK_ERROR=9005;
	public final static int PAY_CANCLE=9023;
	public final static int PAY_FAIL=9022;
	public final static int PAY_ORDER_FAIL=9030;
	public final static int PAY_ORDER_SUCCESS=9016;
	public final static int PAY_SUCCESS=9021;
	public final static int RESULT=20010;
	public final static int SEND_SMS_FAIL=9018;
	public final static int SHOW_PROGRESSDIALOG=30010;
	public final static int STATIC_UPDATE_SUCCESS=9013;
	public final static int UNINIT_SDK_FAIL=9020;
	public final static int UNINIT_SDK_SUCCESS=9019;
	public final static int USER_ORDER_INFO=9012;
	static{
		// Keys match the numeric constants above, e.g. "9001" pairs with INIT_VIEW_ERROR and
		// "9014" with GET_APP_INFO_FAIL.
		sResultStatus.put("9001", "未找到对应的界面");
		sResultStatus.put("9002", "验签失败");
		sResultStatus.put("9003", "解析结果失败");
		sResultStatus.put("9004", "网络请求失败");
		sResultStatus.put("9005", "无法连接网络");
		sResultStatus.put("9006", "登陆成功");
		sResultStatus.put("9014", "获取用户信息失败，请重新再试!");
		sResultStatus.put("9015", "发送短信失败");
	
	}

	public static void sendMessage(Handler handler, int what) {
		sendMessage(handler, what, 0, null);
	}

	public static void sendMessage(Handler handler, int what, int arg1) {
		sendMessage(handler, what, arg1, null);
	}

	public static void sendMessage(Handler handler, int what, int arg1,
			Object obj) {

		// obtainMessage takes a pooled Message bound to this handler; arg2 is always 0 on every
		// path here, and handler must not be null.
		Message msg = handler.obtainMessage(what, arg1, 0, obj);
		// Queues the message on the handler's looper and returns at once, without waiting for it
		// to be handled.
		msg.sendToTarget();

	}

	public static void sendMessage(Handler handler, int what, Object obj) {

		sendMessage(handler, what, 0, obj);

	}
}
