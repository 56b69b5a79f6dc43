/*
 * Parses JSON strings from the game and forwards them to the statistics library's static calls as
 * registration, login, payment, custom-event and quest records. Each method logs its input, reads
 * its fields in a try block and prints any JSONException. It still calls the library with whatever
 * values were read, so a failed parse sends nulls or earlier values. Static fields carry values
 * between calls: level comes from the last setLoginWithAccountID and is reused by setQuest.
 * initReYun only parses and stores appId and channelId.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import com.reyun.sdk.ReYun;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Statistics {
	
	// 全局上下文
	public static Context getCtxStatistic() {
		return CtxStatistic;
	}

	public static void setCtxStatistic(Context ctxStatistic) {
		CtxStatistic = ctxStatistic;
	}

	// 所需全局字段
	private static Context CtxStatistic = null;
	private static ReYun.Gender gender;
	private static int age;
	/**
	 * Set by setLoginWithAccountID and read by setQuest. It stays 0 until the first login call.
	 */
	private static int level;
	private static String appId;
	private static String channelId;
	private static String accountId;
	private static String accountType;
	private static String serverId;
	

	public static void initReYun(String statisticInit) {
		
		Log.i("SdkLog----->", "调用了热云初始化");
		Log.i("SdkLog----->", "参数" + statisticInit);
		
		try {
			JSONObject jb = new JSONObject(statisticInit);
			// A missing appId throws before channelId is read, which leaves channelId at its
			// earlier value.
			appId = jb.getString("appId");
			channelId = jb.getString("channelId");
		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		Log.i("SdkLog----->", "appId:" + appId);
		Log.i("SdkLog----->", "channelId:" + channelId);
		
	}
	
	// 注册统计
			public static void setRegisterWithAccountID(String statisticInit) {
				Log.i("SdkLog----->", "调用了热云统计注册");
				Log.i("SdkLog----->", "参数" + statisticInit);
				
				try {
					JSONObject jb = new JSONObject(statisticInit);
					accountId = jb.getString("account");
					accountType = jb.getString("accountType");
					// A gender of 0 maps to M and any other number maps to F, so 1 and 2 both give
					// F.
					if (jb.getInt("gender") == 0) {
						gender = ReYun.Gender.M;
					} else {
						gender = ReYun.Gender.F;
					}
					// age comes as a string. A non-numeric value throws JSONException, which is
					// caught below like any other bad field.
					age = jb.getInt("age");
					serverId = jb.getString("server");
				} catch (JSONException e) {

					e.printStackTrace();
			
			}
				
				Log.i("SdkLog----->", "accountId:" + accountId);
				Log.i("SdkLog----->", "accountType:" + accountType);
				Log.i("SdkLog----->", "gender:" + gender);
				Log.i("SdkLog----->", "age:" + age);
				Log.i("SdkLog----->", "serverId:" + serverId);
				// The static fields keep their values from the previous call when a later field
				// fails to parse, so partial JSON mixes old and new data.
				ReYun.setRegisterWithAccountID(accountId,   
						accountType, 
						gender, 
						age,
						serverId);
			}
		
		
		// 登录统计
		public static void setLoginWithAccountID(String statisticLogin) {
			// Account and server are locals here, but level is the static field, so this call also
			// sets the level that setQuest will send.
			String accountIdLogin = null;
			String serverIdLogin = null;
			Log.i("SdkLog----->", "调用了热云统计登录");
			Log.i("SdkLog----->", "参数" + statisticLogin);
			try {
				JSONObject jb = new JSONObject(statisticLogin);
				accountIdLogin = jb.getString("account");
				level = jb.getInt("level");
				serverIdLogin = jb.getString("server");
			} catch (JSONException e) {

				e.printStackTrace();
		
		}

			Log.i("SdkLog----->", "accountIdLogin:" + accountIdLogin);
			Log.i("SdkLog----->", "levelLogin:" + level);
			Log.i("SdkLog----->", "serverIdLogin:" + serverIdLogin);
			ReYun.setLoginWithAccountID(accountIdLogin,
					level,
					serverIdLogin);
		}
		
		
		// 充值统计
		public static void setPayment(String statisticPay) {
			String transactionId = null;//订单 id( 游戏内订单 id，必填)
			String paymentType = null;//支付类型（比如支付宝，微信支付等，必填）
			String currencyType = null;//货币类型 （比如人民币，美元等，必填）
			String iapName = null;//商品名 （必填）
			Float currencyAmount = null;//货币金额（必填） 
			Float virtualCoinAmount = null;//虚拟币数量 （必填）
			// This local level hides the static one, so a payment does not change the level that
			// setQuest uses.
			int level = 0;
			long iapAmount = 0L;//商品数量（必填）
			
			Log.i("SdkLog----->", "调用了热云统计充值成功数据");
			Log.i("SdkLog----->", "参数" + statisticPay);
			
			try {
				JSONObject jb = new JSONObject(statisticPay);
				transactionId = jb.getString("transactionId");
				paymentType = jb.getString("paymentType");
				// The currency type is read from the key "currenctyType", so the game must send
				// that exact key.
				currencyType = jb.getString("currenctyType");
				iapName = jb.getString("iapName");
				// The amounts are read as doubles and narrowed to float. iapAmount is read as an
				// int and widened to long.
				currencyAmount = (float) jb.getDouble("currencyAmount");
				virtualCoinAmount = (float) jb.getDouble("virtualCoinAmount");
				level = jb.getInt("level");
				iapAmount =jb.getInt("iapAmount");
			} catch (JSONException e) {

				e.printStackTrace();
		
		}
			Log.i("SdkLog----->", "transactionId:" + transactionId);
			Log.i("SdkLog----->", "paymentType:" + paymentType);
			Log.i("SdkLog----->", "currencyType:" + currencyType);
			Log.i("SdkLog----->", "iapName:" + iapName);
			Log.i("SdkLog----->", "currencyAmount:" + currencyAmount);
			Log.i("SdkLog----->", "virtualCoinAmount:" + virtualCoinAmount);
			Log.i("SdkLog----->", "level:" + level);
			Log.i("SdkLog----->", "iapAmount:" + iapAmount);

			ReYun.setPayment(
					transactionId,
					paymentType,
					currencyType,
					currencyAmount,
					virtualCoinAmount,
					iapName,
					iapAmount,
					level);
		}
		
		// 用户自定义事件
		public static void setEvent(String statisticEvent) {
			
			Log.i("SdkLog----->", "调用了热云统计用户自定义事件");
			Log.i("SdkLog----->", "参数" + statisticEvent);
			
			String eventName = null;
			String extrainfo = null;
			try {
				JSONObject jb = new JSONObject(statisticEvent);
				eventName = jb.getString("eventName");
				extrainfo = jb.getString("extraJson");
				
			} catch (JSONException e) {
				e.printStackTrace();	
			}
			
			Log.i("SdkLog----->", "eventName:" + eventName);
			Log.i("SdkLog----->", "extrainfo:" + extrainfo);
			
			Map<String, String> extra = new HashMap<String,String>();
			// The extraJson string is passed as one value under the key "info", not split into
			// separate entries.
			extra.put("info",extrainfo);
				    
			ReYun.setEvent(eventName, extra);
			
			
		}
		
		// 副本任务数据
		public static void setQuest(String statisticQuest) {
			
			Log.i("SdkLog----->", "调用了热云统计副本任务数据");
			Log.i("SdkLog----->", "参数" + statisticQuest);
			
			String questId = null;//任务id
			ReYun.QuestStatus status = null;//状态
			String questType = null;//任务类型
			
			try {
				JSONObject jb = new JSONObject(statisticQuest);
				
				// questStatus 1 sets c and 2 sets f. Any other value leaves status null.
				if (jb.getInt("questStatus") == 1) {
					status = ReYun.QuestStatus.c;
				} else {
					if (jb.getInt("questStatus") == 2) {
						status = ReYun.QuestStatus.f;
					} 
				}
				// questStatus is read before questId, so a missing or non-integer questStatus
				// leaves both questId and questType null.
				questId = jb.getString("questId");
				questType = jb.getString("questType");		

			} catch (JSONException e) {

				e.printStackTrace();
		
		}
			
			
			Log.i("SdkLog----->", "questId:" + questId);
			Log.i("SdkLog----->", "status:" + status);
			Log.i("SdkLog----->", "questType:" + questType);
			Log.i("SdkLog----->", "level:" + level);
			
			// level here is the static value from the last setLoginWithAccountID call, or 0 if
			// there has been none.
			ReYun.setQuest(
				
				questId,
				status,
				questType,
				level
				
				); 
			
			
		}
	
}
