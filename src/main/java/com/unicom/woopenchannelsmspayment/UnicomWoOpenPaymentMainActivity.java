package com.unicom.woopenchannelsmspayment;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririrex.game.utils.SGResourceUtil;
import com.bririrex.sdk.utils.SGUtils;
import com.unicom.smspurchase.PurSecurityIF;
import com.unicom.woopenchannelsmspayment.utiltools.DataTool;
import com.unicom.woopenchannelsmspayment.utiltools.PhoneBaseUtil;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the order fields, the widgets and the payment flags that the listener, runnable, handler
 * and receiver classes read and change through their activity reference.
 */
public class UnicomWoOpenPaymentMainActivity extends Activity {

	/**
	 * Destination number for every billing SMS that sendPaySms sends.
	 */
	public static final String SMS_NUM = "1060000000000";
	public static final String SDKVer = "1";
	public static final String S_CONTEXT = "DC";
	/**
	 * First field of every SMS payload and of the SMS signature input. The HTTP check in onCreate
	 * uses "22" in its place.
	 */
	protected static final String TRADETYPE = "21";
	/**
	 * Request codes that onActivityResult tells apart. Each one leads to its own result or retry
	 * path.
	 */
	protected static final int SUCCESS_REQUESTCODE = 2000;
	protected static final int FAILD_REQUESTCODE = 3000;
	protected static final int TIMEOUT_REQUESTCODE = 4000;
	/**
	 * Values of the "result" extra that onActivityResult reads for FAILD_REQUESTCODE. A missing
	 * extra counts as EXIT.
	 */
	public static final int EXIT = 2;
	public static final int PAY_AGAIN = 1;
	/**
	 * Values put in the "resultCode" extra returned to the caller: RESULT_SUCCESS on a paid order,
	 * RESULT_FALSE for failure, timeout or back.
	 */
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FALSE = 1;
	private LinearLayout rootLayout;
	private TextView gameNameView;
	private TextView companyView;
	private TextView productView;
	private TextView amountView;
	private TextView noticeView;
	private TextView developerPhoneView;
	private TextView servicePhoneView;
	private EditText verificationCodeEdit;
	private Button payButton;

	/**
	 * Broadcast actions carried by the sent and delivery PendingIntents. sendPaySms registers
	 * smsResultReceiver only for the send action.
	 */
	protected static final String ACTION_SMS_SEND = "com.example.sms.send";
	protected static final String ACTION_SMS_DELIVERY = "com.example.sms.delivery";
	/**
	 * Set by markSmsSent. sendPaySms clears it just before it starts SmsWaitRunnable, so the
	 * waiting thread starts from false.
	 */
	boolean smsSent = false;
	/**
	 * Cleared by disablePay and set back to true on the PAY_AGAIN path in onActivityResult.
	 */
	boolean payAllowed = true;
	/**
	 * Integer from the manifest meta-data, read by readChannelId. 0 means it is missing or
	 * unreadable, and onCreate then stops before any listener is attached.
	 */
	private int channelServiceId = 0;
	protected static String access_token;
	protected static String phonenumber = "";
	protected static String myprivatekey = "";
	protected static String mypublickey = "";
	public static String ERROR_STR = "";

	protected static final String url = "http://203.0.113.10:11220/woPlatformPaySDKT/smsMoPay.do";
	protected static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	/**
	 * Runs on a plain Thread started in onCreate, and only when the device is online and
	 * requestParams has been filled.
	 */
	private Runnable requestRunnable = new PayRequestRunnable(this);
	ProgressDialog progressDialog;
	/**
	 * Receives SHOW_MESSAGE messages from showMessage. That lets worker threads and the SMS code
	 * have text shown on the thread the handler belongs to.
	 */
	Handler messageHandler = new MessageHandler(this);
	/**
	 * Body of the online check. It is filled in onCreate just before requestRunnable's thread
	 * starts, so the runnable must not run before that point.
	 */
	JSONObject requestParams;

	private Bundle intentExtras;
	private String appName;
	private String appType;
	private String productName;
	private String money;
	private String company;
	private String channelId;
	private String spProductType;
	private String chlOrderId;
	private String developerServicePhone;
	/**
	 * Keys into the shared data kept through DataTool. The amounts stored under the money and
	 * quota keys are in cents, matching money × 100 in addPayedMoney and in the offline check.
	 */
	protected static final String CHECK_APP_STATUS_STR = "check_app_status_str";
	protected static final String CHECK_APP_STATUS = "check_app_status";
	protected static final String PAY_DAY = "pay_day";
	protected static final String PAYED_DAY_MONEY = "payed_day_money";
	protected static final String PAY_MONTH = "pay_month";
	protected static final String PAYED_MONTH_MONEY = "payed_month_money";
	protected static final String MONTH_QUOTA = "month_quota";
	protected static final String DAY_QUOTA = "day_quota";
	protected static final String SERVICE_TEL_CHINAUNICOM = "service_tel_chinaunicom";

	/**
	 * Set only through markSuccess. No shown code here reads it.
	 */
	boolean success;

	/**
	 * 根据计费点信息动态生成短信内容
	 */
	final String buildSmsContent() {
		// Builds the payload from fixed-width fields, each left-padded with spaces. SDKVer "1"
		// becomes hex "1" and is padded to " 1". A field that is too wide queues an error message
		// and makes the method return null.
		String sdkVer = Integer.toHexString(Integer.valueOf(SDKVer));
		// Because of the <= test, a value of exactly the width gets a padding of 0 and passes
		// unchanged.
		if (sdkVer.length() <= 2) {
			int padding = 2 - sdkVer.length();
			for (int i = 0; i < padding; i++) {
				sdkVer = " " + sdkVer;
			}
		}
		String siteId = channelId;
		// The channel id must fit in 36 characters. Longer ids abort the build.
		if (siteId.length() <= 36) {
			int padding = 36 - siteId.length();
			for (int i = 0; i < padding; i++) {
				siteId = " " + siteId;
			}
		} else {
			showMessage("\u6e20\u9053id\u957f\u5ea6\u9519\u8bef");
			return null;
		}
		String appNameStr = "";
		try {
			// The app name is encoded as GBK bytes and turned into hex text. The 24-character
			// limit below applies to that hex text, not to the number of characters in the name.
			appNameStr = PurSecurityIF.byte2HexString(appName.getBytes("GBK"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			showMessage("app\u540d\u79f0\u9519\u8bef");
			return null;
		}
		if (appNameStr.length() <= 24) {
			int padding = 24 - appNameStr.length();
			for (int i = 0; i < padding; i++) {
				appNameStr = " " + appNameStr;
			}
		} else {
			showMessage("app\u540d\u79f0\u957f\u5ea6\u9519\u8bef");
			return null;
		}

		// The app type must be at most one character. An empty string is padded to a single space.
		String appTypeStr = appType;
		if (appTypeStr.length() <= 1) {
			int padding = 1 - appTypeStr.length();
			for (int i = 0; i < padding; i++) {
				appTypeStr = " " + appTypeStr;
			}
		} else {
			showMessage("app\u7c7b\u578b\u957f\u5ea6\u9519\u8bef");
			return null;
		}
		// Same GBK-to-hex encoding and 24-character limit as the app name.
		String productNameStr = "";
		try {
			productNameStr = PurSecurityIF.byte2HexString(productName
					.getBytes("GBK"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			showMessage("\u5546\u54c1\u540d\u79f0\u9519\u8bef");
			return null;
		}
		if (productNameStr.length() <= 24) {
			int padding = 24 - productNameStr.length();
			for (int i = 0; i < padding; i++) {
				productNameStr = " " + productNameStr;
			}
		} else {
			showMessage("\u5546\u54c1\u540d\u79f0\u957f\u5ea6\u9519\u8bef");
			return null;
		}
		// Yuan are converted to whole cents and written as hex. For example, "1.5" gives 150,
		// which is "96", padded to "  96". Four hex digits allow at most 0xffff = 65535 cents, and
		// the cast drops any fraction of a cent.
		String moneyStr = Integer.toHexString((int) (Float.valueOf(money) * 100));
		if (moneyStr.length() <= 4) {
			int padding = 4 - moneyStr.length();
			for (int i = 0; i < padding; i++) {
				moneyStr = " " + moneyStr;
			}
		} else {
			showMessage("\u91d1\u989d\u957f\u5ea6\u9519\u8bef");
			return null;
		}
		// The product payment type is held to one character, like the app type.
		String spProductTypeStr = spProductType;
		if (spProductTypeStr.length() <= 1) {
			int padding = 1 - spProductTypeStr.length();
			for (int i = 0; i < padding; i++) {
				spProductTypeStr = " " + spProductTypeStr;
			}
		} else {
			showMessage("\u5546\u54c1\u652f\u4ed8\u7c7b\u578b\u957f\u5ea6\u9519\u8bef");
			return null;
		}
		// The order id must fit in 11 characters.
		String orderidStr = chlOrderId;
		if (orderidStr.length() <= 11) {
			int padding = 11 - orderidStr.length();
			for (int i = 0; i < padding; i++) {
				orderidStr = " " + orderidStr;
			}
		} else {
			showMessage("\u8ba2\u5355\u53f7\u957f\u5ea6\u9519\u8bef");
			return null;
		}
		// The signature is computed over the trimmed fields, so the padding spaces are not part of
		// its input, while the returned payload keeps them. The literal "0" sits between the
		// product payment type and the order id in both strings.
		String signTemp = PurSecurityIF.getSMSSignByChannel(TRADETYPE.trim()
				+ sdkVer.trim() + siteId.trim() + appNameStr.trim()
				+ appTypeStr.trim() + productNameStr.trim() + moneyStr.trim()
				+ spProductTypeStr.trim() + "0".trim() + orderidStr.trim(), channelId);

		// 格式 ---> TRADETYPE+sdkVer+siteId+appNameStr+appTypeStr+productNameStr+moneyStr+spProductTypeStr+"0"+orderidStr+signature
		return TRADETYPE + sdkVer + siteId + appNameStr + appTypeStr
				+ productNameStr + moneyStr + spProductTypeStr + "0"
				+ orderidStr + signTemp;

	}

	/**
	 * Reads the integer meta-data CHINA_UNICOM_MOBILE_CHANNEL from this package's manifest entry.
	 * Any exception, including a missing metaData bundle, is caught and leaves the result at 0.
	 */
	private int readChannelId() {
		int channelId = 0;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			channelId = appInfo.metaData.getInt("CHINA_UNICOM_MOBILE_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelId;
	}

	// 标记支付成功，参数不参与赋值
	static void markSuccess(UnicomWoOpenPaymentMainActivity activity, boolean flag) {
		// Static accessors let the helper classes change the flags. The boolean argument is
		// ignored and the field is always set to the fixed value.
		activity.success = true;
	}

	// 禁止再次支付，参数不参与赋值
	static void disablePay(UnicomWoOpenPaymentMainActivity activity, boolean flag) {
		activity.payAllowed = false;
	}

	// 标记短信已发送，参数不参与赋值
	static void markSmsSent(UnicomWoOpenPaymentMainActivity activity, boolean flag) {
		activity.smsSent = true;
	}

	// 注册发送结果receiver并发送计费短信
	static void sendPaySms(UnicomWoOpenPaymentMainActivity activity) {
		// Creates and registers a new SmsSendReceiver on every call and keeps it in
		// smsResultReceiver. That registration is what onActivityResult's PAY_AGAIN path and
		// onDestroy later unregister.
		activity.smsResultReceiver = new SmsSendReceiver(activity);
		IntentFilter filter = new IntentFilter(ACTION_SMS_SEND);
		filter.setPriority(1000);
		activity.registerReceiver(activity.smsResultReceiver, filter);
		// Both PendingIntents use request code 0 and flags 0 with fixed actions, so every send
		// reports through the same broadcasts.
		PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, new Intent(ACTION_SMS_SEND), 0);
		PendingIntent deliveryIntent = PendingIntent.getBroadcast(activity, 0, new Intent(ACTION_SMS_DELIVERY), 0);
		SmsManager manager = SmsManager.getDefault();
		// A null payload means an error message has already been queued and no SMS is sent, but
		// the receiver stays registered. Otherwise the payload is built a second time for the
		// actual send.
		if (activity.buildSmsContent() != null) {
			manager.sendTextMessage(SMS_NUM, null, activity.buildSmsContent(), sentIntent, deliveryIntent);
			// Cleared after sendTextMessage and before the waiting thread starts, so that
			// SmsWaitRunnable sees only a send result that arrives after this point.
			activity.smsSent = false;
			new Thread(new SmsWaitRunnable(activity)).start();
		}
	}

	// 支付成功后累计当日、当月已支付金额（单位分），供无网络时检查限额
	final void addPayedMoney() {
		// The period keys are the year followed by the zero-based month index, and then the day of
		// month, with no separator. They are only ever compared for equality with the stored keys.
		Calendar cd = Calendar.getInstance();
		String payMonth = String.valueOf(cd.get(Calendar.YEAR)) + cd.get(Calendar.MONTH);
		String payDay = payMonth + cd.get(Calendar.DAY_OF_MONTH);
		// The amount is in cents, so "2.5" adds 250 to both running totals.
		int paid = (int) (Float.valueOf(money) * 100);
		// The stored total is zeroed before adding whenever the stored period differs from the
		// current one. This is how the totals roll over each month and each day.
		if (!DataTool.getShareData(this, PAY_MONTH).equals(payMonth))
			DataTool.setIntShareData(this, PAYED_MONTH_MONEY, 0);
		if (!DataTool.getShareData(this, PAY_DAY).equals(payDay))
			DataTool.setIntShareData(this, PAYED_DAY_MONEY, 0);
		DataTool.setIntShareData(this, PAYED_MONTH_MONEY, DataTool.getIntShareData(this, PAYED_MONTH_MONEY) + paid);
		DataTool.setIntShareData(this, PAYED_DAY_MONEY, DataTool.getIntShareData(this, PAYED_DAY_MONEY) + paid);
		// The current period keys are written last, so the next call and the offline check in
		// onCreate can tell whether the stored totals belong to the current period.
		DataTool.setShareData(this, PAY_MONTH, payMonth);
		DataTool.setShareData(this, PAY_DAY, payDay);
	}

	/**
	 * Wraps the text in a SHOW_MESSAGE message rather than touching views directly, so the method
	 * can be called from the worker threads and from buildSmsContent.
	 */
	final void showMessage(String str) {
		Message message = new Message();
		message.what = MessageHandler.SHOW_MESSAGE;
		message.obj = str;
		messageHandler.sendMessage(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful payment returns RESULT_SUCCESS with the localized success text under result
		// code 1000 and closes the screen.
		if (requestCode == SUCCESS_REQUESTCODE) {
			Intent intent = new Intent();
			intent.putExtra("resultCode", RESULT_SUCCESS);
			intent.putExtra("resultStr",getResources().getString(SGResourceUtil.getString(this,"unicom_pay_success")));
			setResult(1000, intent);
			this.finish();
		} else if (requestCode == FAILD_REQUESTCODE) {
			// getIntExtra is called on data without a null check. When the extra is missing, the
			// default EXIT ends the payment as failed.
			int result = data.getIntExtra("result", EXIT);
			if (result == EXIT) {
				Intent intent = new Intent();
				intent.putExtra("resultCode", RESULT_FALSE);
				intent.putExtra("resultStr",getResources().getString(SGResourceUtil.getString(this,"unicom_pay_faild")));
				setResult(1000, intent);
				this.finish();
			} else {
				// Any other "result" value (PAY_AGAIN) unregisters the old receiver, because
				// sendPaySms registers a new one next time, and re-enables payment.
				if (smsResultReceiver != null) {
					try {
						unregisterReceiver(smsResultReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				payAllowed = true;
			}
		} else if (requestCode == TIMEOUT_REQUESTCODE) {
			// The timeout path dismisses the dialog created in onCreate before it returns failure
			// and finishes.
			progressDialog.dismiss();
			Intent intent = new Intent();
			intent.putExtra("resultCode", RESULT_FALSE);
			intent.putExtra("resultStr",getResources().getString(SGResourceUtil.getString(this,"unicom_pay_faild")));
			setResult(1000, intent);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which happens further down in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// All order fields come from the launching intent as strings. A missing "money" or "sign"
		// extra makes later parsing or comparing fail.
		intentExtras = getIntent().getExtras();
		appName = intentExtras.getString("appName");
		appType = intentExtras.getString("appType");
		productName = intentExtras.getString("productName");
		money = intentExtras.getString("money");
		company = intentExtras.getString("company");
		channelId = intentExtras.getString("channelId");
		spProductType = intentExtras.getString("spProductType");
		chlOrderId = intentExtras.getString("chlOrderId");
		developerServicePhone = intentExtras.getString("developerServicePhone");
		String signature = intentExtras.getString("sign");

		// A stored value of 0 is taken as never set, so the defaults of 5000 and 20000 cents are
		// written on first use. Stored non-zero quotas are kept.
		if (DataTool.getIntShareData(this, DAY_QUOTA) == 0)
			DataTool.setIntShareData(this, DAY_QUOTA, 5000);
		if (DataTool.getIntShareData(this, MONTH_QUOTA) == 0)
			DataTool.setIntShareData(this, MONTH_QUOTA, 20000);
		// An empty stored service number is replaced with a default, which the service phone rows
		// display.
		if ("".equals(DataTool.getShareData(this, SERVICE_TEL_CHINAUNICOM)))
			DataTool.setShareData(this, SERVICE_TEL_CHINAUNICOM, "4000000000");

		// The orientation at creation time picks one of the two layout branches below. Both
		// branches build the same fields and assign the same widget fields.
		Configuration cf = getResources().getConfiguration();
		int ori = cf.orientation;

		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		rootLayout.setBackgroundColor(Color.parseColor("#ecedee"));
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		// The landscape layout uses a 17sp title and a white strip with the "unicom_ltlogo_b" logo
		// and a red line. Portrait instead uses a 20sp title and a 105dp banner with the
		// "unicom_ltlogo_w" logo.
		if (ori == Configuration.ORIENTATION_LANDSCAPE) { // 横屏显示

			// 支付中心标题
			RelativeLayout titleLayout = new RelativeLayout(this);
			titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			titleLayout.setBackgroundColor(Color.parseColor("#1c222d"));
			titleLayout.setPadding(SGUtils.dip2px(this, 20),
					SGUtils.dip2px(this, 5),
					SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 5));

			ImageView backView = new ImageView(this);
			RelativeLayout.LayoutParams backViewParams = new RelativeLayout.LayoutParams(
					SGUtils.dip2px(this, 16),
					SGUtils.dip2px(this, 30));
			backViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
			backView.setLayoutParams(backViewParams);
			backView.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_back_button"));
			// The landscape and portrait back buttons get different listener classes, each holding
			// this activity.
			backView.setOnClickListener(new LandscapeBackListener(this));
			titleLayout.addView(backView);

			LinearLayout centerLayout = new LinearLayout(this);
			RelativeLayout.LayoutParams centralLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			centralLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			centerLayout.setLayoutParams(centralLayoutParams);
			centerLayout.setGravity(Gravity.CENTER);
			titleLayout.addView(centerLayout);

			ImageView unicomIconView = new ImageView(this);
			unicomIconView.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 50),
					SGUtils.dip2px(this, 35)));
			unicomIconView.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_icon"));
			centerLayout.addView(unicomIconView);

			TextView titleView = new TextView(this);
			LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleViewParams.setMargins(
					SGUtils.dip2px(this, 5), 0, 0, 0);
			titleView.setLayoutParams(titleViewParams);
			titleView.setText(SGResourceUtil.getString(this,"unicom_mobile_calls_pay"));
			titleView.setTextColor(Color.WHITE);
			titleView.setTextSize(COMPLEX_UNIT_SP, 17);
			centerLayout.addView(titleView);

			rootLayout.addView(titleLayout);

			LinearLayout splitLayout = new LinearLayout(this);
			splitLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			splitLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			splitLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			splitLayout.setPadding(SGUtils.dip2px(this, 20),
					SGUtils.dip2px(this, 10), 0,
					SGUtils.dip2px(this, 10));
			ImageView chinaUnicomIcon = new ImageView(this);
			chinaUnicomIcon.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 190),
					SGUtils.dip2px(this, 35)));
			chinaUnicomIcon
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_ltlogo_b"));
			splitLayout.addView(chinaUnicomIcon);
			rootLayout.addView(splitLayout);

			ImageView splitLineView = new ImageView(this);
			splitLineView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 5));
			// Fixed height of 5 raw pixels, not converted from dp like the other sizes.
			splitLineView.setBackgroundColor(0xFFFF0000);
			rootLayout.addView(splitLineView);

			// 填写订单信息
			ScrollView scrollView = new ScrollView(this);
			scrollView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			LinearLayout orderLayout = new LinearLayout(this);
			orderLayout.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			orderLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			orderLayout.setOrientation(LinearLayout.VERTICAL);
			orderLayout.setPadding(SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 5));

			LinearLayout gameNameLayout = new LinearLayout(this); // 游戏名称
			gameNameLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			gameNameLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape_top"));

			TextView gameNameTitleView = new TextView(this);
			gameNameTitleView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			gameNameTitleView.setText(SGResourceUtil.getString(this,"unicom_gamename_title"));
			gameNameTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			gameNameTitleView.setTextColor(Color.parseColor("#666666"));
			gameNameLayout.addView(gameNameTitleView);

			gameNameView = new TextView(this);
			gameNameView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			gameNameView.setTextSize(COMPLEX_UNIT_SP, 17);
			gameNameView.setTextColor(Color.parseColor("#000000"));
			gameNameView.setGravity(Gravity.RIGHT);
			gameNameView.setText(appName);
			gameNameLayout.addView(gameNameView);
			orderLayout.addView(gameNameLayout);

			LinearLayout companyLayout = new LinearLayout(this); // 公司名称
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The -2 top margin pulls each centre row up so that its border overlaps the row
			// above.
			linearLayoutParams.setMargins(0, -2, 0, 0);
			companyLayout.setLayoutParams(linearLayoutParams);
			companyLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape_center"));

			TextView companyTitleView = new TextView(this);
			companyTitleView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			companyTitleView.setText(SGResourceUtil.getString(this,"unicom_company_title"));
			companyTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			companyTitleView.setTextColor(Color.parseColor("#666666"));
			companyLayout.addView(companyTitleView);

			companyView = new TextView(this);
			companyView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			companyView.setTextSize(COMPLEX_UNIT_SP, 17);
			companyView.setTextColor(Color.parseColor("#000000"));
			companyView.setGravity(Gravity.RIGHT);
			companyView.setText(company);
			companyLayout.addView(companyView);
			orderLayout.addView(companyLayout);

			LinearLayout productLayout = new LinearLayout(this); // 商品名称
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(0, -2, 0, 0);
			productLayout.setLayoutParams(linearLayoutParams);
			productLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape_center"));

			TextView productTitleView = new TextView(this);
			productTitleView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			productTitleView.setText(SGResourceUtil.getString(this,"unicom_product_title"));
			productTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			productTitleView.setTextColor(Color.parseColor("#666666"));
			productLayout.addView(productTitleView);

			productView = new TextView(this);
			productView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			productView.setTextSize(COMPLEX_UNIT_SP, 17);
			productView.setTextColor(Color.parseColor("#000000"));
			productView.setGravity(Gravity.RIGHT);
			productView.setText(productName);
			productLayout.addView(productView);
			orderLayout.addView(productLayout);

			LinearLayout amountLayout = new LinearLayout(this); // 支付金额
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			amountLayout.setLayoutParams(linearLayoutParams);
			amountLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			amountLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			ImageView amountIcon = new ImageView(this);
			amountIcon.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 15),
					SGUtils.dip2px(this, 15)));
			amountIcon
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_money_icon"));
			amountLayout.addView(amountIcon);

			TextView amountTitleView = new TextView(this);
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(
					SGUtils.dip2px(this, 5), 0, 0, 0);
			amountTitleView.setLayoutParams(linearLayoutParams);
			amountTitleView.setText(SGResourceUtil.getString(this,"unicom_paidamount_title"));
			amountTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			amountTitleView.setTextColor(Color.parseColor("#666666"));
			amountLayout.addView(amountTitleView);

			amountView = new TextView(this);
			amountView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			amountView.setTextSize(COMPLEX_UNIT_SP, 17);
			amountView.setTextColor(Color.parseColor("#ff6600"));
			amountView.setGravity(Gravity.RIGHT);
			amountView.setText(money + getString(SGResourceUtil.getString(this,"unicom_yuan")));
			amountLayout.addView(amountView);
			orderLayout.addView(amountLayout);

			LinearLayout developerPhoneLayout = new LinearLayout(this); // 开发商电话
			LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			phoneLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			developerPhoneLayout.setLayoutParams(phoneLayoutParams);
			developerPhoneLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			developerPhoneLayout.setGravity(Gravity.LEFT
					| Gravity.CENTER_VERTICAL);

			ImageView developerPhoneIconView = new ImageView(this);
			developerPhoneIconView.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 15),
					SGUtils.dip2px(this, 15)));
			developerPhoneIconView
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_phone_icon"));
			developerPhoneLayout.addView(developerPhoneIconView);

			TextView developerPhoneTitleView = new TextView(this);
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(
					SGUtils.dip2px(this, 5), 0, 0, 0);
			developerPhoneTitleView.setLayoutParams(linearLayoutParams);
			developerPhoneTitleView.setText(SGResourceUtil.getString(this,"unicom_developers_service_phonenum"));
			developerPhoneTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			developerPhoneTitleView.setTextColor(Color.parseColor("#666666"));
			developerPhoneLayout.addView(developerPhoneTitleView);

			developerPhoneView = new TextView(this);
			developerPhoneView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			developerPhoneView.setTextSize(COMPLEX_UNIT_SP, 17);
			developerPhoneView.setTextColor(Color.parseColor("#000000"));
			developerPhoneView.setGravity(Gravity.RIGHT);
			developerPhoneView.setText(developerServicePhone);
			developerPhoneLayout.addView(developerPhoneView);
			orderLayout.addView(developerPhoneLayout);

			LinearLayout servicePhoneLayout = new LinearLayout(this); // 客服电话
			// This layout reuses the phoneLayoutParams object of the developer phone row, so both
			// rows share one params instance and its 10dp top margin.
			servicePhoneLayout.setLayoutParams(phoneLayoutParams);
			servicePhoneLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			servicePhoneLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			ImageView servicePhoneIconView = new ImageView(this);
			servicePhoneIconView.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 15),
					SGUtils.dip2px(this, 15)));
			servicePhoneIconView
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_phone_icon"));
			servicePhoneLayout.addView(servicePhoneIconView);

			TextView servicePhoneTitleView = new TextView(this);
			// Reuses the params last assigned to linearLayoutParams, those of the developer phone
			// title, which carry a 5dp left margin.
			servicePhoneTitleView.setLayoutParams(linearLayoutParams);
			servicePhoneTitleView.setText(SGResourceUtil.getString(this,"unicom_service_phonenum"));
			servicePhoneTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			servicePhoneTitleView.setTextColor(Color.parseColor("#666666"));
			servicePhoneLayout.addView(servicePhoneTitleView);

			servicePhoneView = new TextView(this);
			servicePhoneView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			servicePhoneView.setTextSize(COMPLEX_UNIT_SP, 17);
			servicePhoneView.setTextColor(Color.parseColor("#000000"));
			servicePhoneView.setGravity(Gravity.RIGHT);
			servicePhoneView
					.setText(DataTool.getShareData(this, SERVICE_TEL_CHINAUNICOM));
			servicePhoneLayout.addView(servicePhoneView);
			orderLayout.addView(servicePhoneLayout);

			LinearLayout noticeLayout = new LinearLayout(this); // 提示
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			noticeLayout.setLayoutParams(linearLayoutParams);
			noticeLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			noticeLayout.setOrientation(LinearLayout.VERTICAL);
			// The notice area and the verification-code row inside it start hidden. Only the shown
			// helper code can make them visible.
			noticeLayout.setVisibility(View.GONE);

			noticeView = new TextView(this);
			noticeView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			noticeView.setTextColor(Color.parseColor("#666666"));
			noticeView.setTextSize(COMPLEX_UNIT_SP, 17);
			noticeLayout.addView(noticeView);
			// In landscape the notice layout is added to the order layout before the verification
			// row is added to it. Portrait does it the other way round; the resulting tree is the
			// same.
			orderLayout.addView(noticeLayout);

			LinearLayout verificationLayout = new LinearLayout(this); // 验证码
			verificationLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			verificationLayout.setVisibility(View.GONE);

			TextView verificationCodeLabel = new TextView(this);
			verificationCodeLabel.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			verificationCodeLabel.setText(SGResourceUtil.getString(this,"unicom_please_enter_verificationcode"));
			verificationCodeLabel.setTextSize(COMPLEX_UNIT_SP, 17);
			verificationCodeLabel.setTextColor(Color.parseColor("#666666"));
			verificationCodeLabel.setVisibility(View.GONE);
			verificationLayout.addView(verificationCodeLabel);

			verificationCodeEdit = new EditText(this);
			verificationCodeEdit.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 100), LayoutParams.WRAP_CONTENT));
			verificationCodeEdit
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			verificationCodeEdit.setVisibility(View.GONE);
			verificationLayout.addView(verificationCodeEdit);
			noticeLayout.addView(verificationLayout);

			// The button gets no click listener here. PayClickListener is attached only after all
			// checks at the end of onCreate pass.
			payButton = new Button(this); // 确认购买
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					SGUtils.dip2px(this, 50));
			linearLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			payButton.setLayoutParams(linearLayoutParams);
			payButton
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_payment_button"));
			payButton.setText(SGResourceUtil.getString(this,"unicom_confirm_purchase"));
			payButton.setTextColor(Color.WHITE);
			payButton.setTextSize(COMPLEX_UNIT_SP, 25);
			orderLayout.addView(payButton);

			scrollView.addView(orderLayout);
			rootLayout.addView(scrollView);
		} else { // 竖屏显示
			// 支付中心标题
			RelativeLayout titleLayout = new RelativeLayout(this);
			titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			titleLayout.setBackgroundColor(Color.parseColor("#1c222d"));
			titleLayout.setPadding(SGUtils.dip2px(this, 20),
					SGUtils.dip2px(this, 5),
					SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 5));

			ImageView backView = new ImageView(this);
			RelativeLayout.LayoutParams backViewParams = new RelativeLayout.LayoutParams(
					SGUtils.dip2px(this, 16),
					SGUtils.dip2px(this, 30));
			backViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
			backView.setLayoutParams(backViewParams);
			backView.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_back_button"));
			// Portrait counterpart of the landscape back handling, using PortraitBackListener.
			backView.setOnClickListener(new PortraitBackListener(this));
			titleLayout.addView(backView);

			LinearLayout centerLayout = new LinearLayout(this);
			RelativeLayout.LayoutParams centralLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			centralLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			centerLayout.setLayoutParams(centralLayoutParams);
			centerLayout.setGravity(Gravity.CENTER);
			titleLayout.addView(centerLayout);

			ImageView unicomIconView = new ImageView(this);
			unicomIconView.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 50),
					SGUtils.dip2px(this, 35)));
			unicomIconView
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_icon"));
			centerLayout.addView(unicomIconView);

			TextView titleView = new TextView(this);
			LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleViewParams.setMargins(
					SGUtils.dip2px(this, 5), 0, 0, 0);
			titleView.setLayoutParams(titleViewParams);
			titleView.setText(SGResourceUtil.getString(this,"unicom_mobile_calls_pay"));
			titleView.setTextColor(Color.WHITE);
			titleView.setTextSize(COMPLEX_UNIT_SP, 20);
			centerLayout.addView(titleView);
			rootLayout.addView(titleLayout);

			LinearLayout splitLayout = new LinearLayout(this);
			// A fixed 105dp banner height. The logo sits at its bottom left through the gravity
			// and the 20dp padding.
			splitLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, SGUtils.dip2px(
							this, 105)));
			splitLayout.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_banner"));
			splitLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			splitLayout.setPadding(SGUtils.dip2px(this, 20), 0, 0,
					SGUtils.dip2px(this, 20)); // 左边和底部填充20dp
			ImageView chinaUnicomIcon = new ImageView(this);
			chinaUnicomIcon.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 190),
					SGUtils.dip2px(this, 35)));
			chinaUnicomIcon.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_ltlogo_w"));
			splitLayout.addView(chinaUnicomIcon);
			rootLayout.addView(splitLayout);

			// 填写订单信息
			ScrollView scrollView = new ScrollView(this);
			scrollView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			LinearLayout orderLayout = new LinearLayout(this);
			orderLayout.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			orderLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			orderLayout.setOrientation(LinearLayout.VERTICAL);
			orderLayout.setPadding(SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 10),
					SGUtils.dip2px(this, 5));

			LinearLayout gameNameLayout = new LinearLayout(this); // 游戏名称
			gameNameLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			gameNameLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape_top"));

			TextView gameNameTitleView = new TextView(this);
			gameNameTitleView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			gameNameTitleView.setText(SGResourceUtil.getString(this,"unicom_gamename_title"));
			gameNameTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			gameNameTitleView.setTextColor(Color.parseColor("#666666"));
			gameNameLayout.addView(gameNameTitleView);

			gameNameView = new TextView(this);
			gameNameView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			gameNameView.setTextSize(COMPLEX_UNIT_SP, 17);
			gameNameView.setTextColor(Color.parseColor("#000000"));
			gameNameView.setGravity(Gravity.RIGHT);
			gameNameView.setText(appName);
			gameNameLayout.addView(gameNameView);
			orderLayout.addView(gameNameLayout);

			LinearLayout companyLayout = new LinearLayout(this); // 公司名称
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(0, -2, 0, 0);
			companyLayout.setLayoutParams(linearLayoutParams);
			companyLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape_center"));

			TextView companyTitleView = new TextView(this);
			companyTitleView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			companyTitleView.setText(SGResourceUtil.getString(this,"unicom_company_title"));
			companyTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			companyTitleView.setTextColor(Color.parseColor("#666666"));
			companyLayout.addView(companyTitleView);

			companyView = new TextView(this);
			companyView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			companyView.setTextSize(COMPLEX_UNIT_SP, 17);
			companyView.setTextColor(Color.parseColor("#000000"));
			companyView.setGravity(Gravity.RIGHT);
			companyView.setText(company);
			companyLayout.addView(companyView);
			orderLayout.addView(companyLayout);

			LinearLayout productLayout = new LinearLayout(this); // 商品名称
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(0, -2, 0, 0);
			productLayout.setLayoutParams(linearLayoutParams);
			productLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape_center"));

			TextView productTitleView = new TextView(this);
			productTitleView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			productTitleView.setText(SGResourceUtil.getString(this,"unicom_product_title"));
			productTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			productTitleView.setTextColor(Color.parseColor("#666666"));
			productLayout.addView(productTitleView);

			productView = new TextView(this);
			productView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			productView.setTextSize(COMPLEX_UNIT_SP, 17);
			productView.setTextColor(Color.parseColor("#000000"));
			productView.setGravity(Gravity.RIGHT);
			productView.setText(productName);
			productLayout.addView(productView);
			orderLayout.addView(productLayout);

			LinearLayout amountLayout = new LinearLayout(this); // 支付金额
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			amountLayout.setLayoutParams(linearLayoutParams);
			amountLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			amountLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			ImageView amountIcon = new ImageView(this);
			amountIcon.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 15),
					SGUtils.dip2px(this, 15)));
			amountIcon
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_money_icon"));
			amountLayout.addView(amountIcon);

			TextView amountTitleView = new TextView(this);
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(
					SGUtils.dip2px(this, 5), 0, 0, 0);
			amountTitleView.setLayoutParams(linearLayoutParams);
			amountTitleView.setText(SGResourceUtil.getString(this,"unicom_paidamount_title"));
			amountTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			amountTitleView.setTextColor(Color.parseColor("#666666"));
			amountLayout.addView(amountTitleView);

			amountView = new TextView(this);
			amountView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			amountView.setTextSize(COMPLEX_UNIT_SP, 17);
			amountView.setTextColor(Color.parseColor("#ff6600"));
			amountView.setGravity(Gravity.RIGHT);
			amountView.setText(money + getString(SGResourceUtil.getString(this,"unicom_yuan")));
			amountLayout.addView(amountView);
			orderLayout.addView(amountLayout);

			LinearLayout developerPhoneLayout = new LinearLayout(this); // 开发商电话
			LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			phoneLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			developerPhoneLayout.setLayoutParams(phoneLayoutParams);
			developerPhoneLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			developerPhoneLayout.setGravity(Gravity.LEFT
					| Gravity.CENTER_VERTICAL);

			ImageView developerPhoneIconView = new ImageView(this);
			developerPhoneIconView.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 15),
					SGUtils.dip2px(this, 15)));
			developerPhoneIconView
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_phone_icon"));
			developerPhoneLayout.addView(developerPhoneIconView);

			TextView developerPhoneTitleView = new TextView(this);
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(
					SGUtils.dip2px(this, 5), 0, 0, 0);
			developerPhoneTitleView.setLayoutParams(linearLayoutParams);
			developerPhoneTitleView.setText(SGResourceUtil.getString(this,"unicom_developers_service_phonenum"));
			developerPhoneTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			developerPhoneTitleView.setTextColor(Color.parseColor("#666666"));
			developerPhoneLayout.addView(developerPhoneTitleView);

			developerPhoneView = new TextView(this);
			developerPhoneView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			developerPhoneView.setTextSize(COMPLEX_UNIT_SP, 17);
			developerPhoneView.setTextColor(Color.parseColor("#000000"));
			developerPhoneView.setGravity(Gravity.RIGHT);
			developerPhoneView.setText(developerServicePhone);
			developerPhoneLayout.addView(developerPhoneView);
			orderLayout.addView(developerPhoneLayout);

			LinearLayout servicePhoneLayout = new LinearLayout(this); // 客服电话
			servicePhoneLayout.setLayoutParams(phoneLayoutParams);
			servicePhoneLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			servicePhoneLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			ImageView servicePhoneIconView = new ImageView(this);
			servicePhoneIconView.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 15),
					SGUtils.dip2px(this, 15)));
			servicePhoneIconView
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_phone_icon"));
			servicePhoneLayout.addView(servicePhoneIconView);

			TextView servicePhoneTitleView = new TextView(this);
			servicePhoneTitleView.setLayoutParams(linearLayoutParams);
			servicePhoneTitleView.setText(SGResourceUtil.getString(this,"unicom_service_phonenum"));
			servicePhoneTitleView.setTextSize(COMPLEX_UNIT_SP, 17);
			servicePhoneTitleView.setTextColor(Color.parseColor("#666666"));
			servicePhoneLayout.addView(servicePhoneTitleView);

			servicePhoneView = new TextView(this);
			servicePhoneView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			servicePhoneView.setTextSize(COMPLEX_UNIT_SP, 17);
			servicePhoneView.setTextColor(Color.parseColor("#000000"));
			servicePhoneView.setGravity(Gravity.RIGHT);
			servicePhoneView
					.setText(DataTool.getShareData(this, SERVICE_TEL_CHINAUNICOM));
			servicePhoneLayout.addView(servicePhoneView);
			orderLayout.addView(servicePhoneLayout);

			LinearLayout noticeLayout = new LinearLayout(this); // 提示
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			noticeLayout.setLayoutParams(linearLayoutParams);
			noticeLayout
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			noticeLayout.setOrientation(LinearLayout.VERTICAL);
			noticeLayout.setVisibility(View.GONE);

			noticeView = new TextView(this);
			noticeView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			noticeView.setTextColor(Color.parseColor("#666666"));
			noticeView.setTextSize(COMPLEX_UNIT_SP, 17);
			noticeLayout.addView(noticeView);

			LinearLayout verificationLayout = new LinearLayout(this); // 验证码
			verificationLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			verificationLayout.setVisibility(View.GONE);

			TextView verificationCodeLabel = new TextView(this);
			verificationCodeLabel.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			verificationCodeLabel.setText(SGResourceUtil.getString(this,"unicom_please_enter_verificationcode"));
			verificationCodeLabel.setTextSize(COMPLEX_UNIT_SP, 17);
			verificationCodeLabel.setTextColor(Color.parseColor("#666666"));
			verificationCodeLabel.setVisibility(View.GONE);
			verificationLayout.addView(verificationCodeLabel);

			verificationCodeEdit = new EditText(this);
			verificationCodeEdit.setLayoutParams(new LinearLayout.LayoutParams(
					SGUtils.dip2px(this, 100), LayoutParams.WRAP_CONTENT));
			verificationCodeEdit
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_shape"));
			verificationCodeEdit.setVisibility(View.GONE);
			verificationLayout.addView(verificationCodeEdit);
			noticeLayout.addView(verificationLayout);
			orderLayout.addView(noticeLayout);

			payButton = new Button(this); // 确认购买
			linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					SGUtils.dip2px(this, 50));
			linearLayoutParams.setMargins(0,
					SGUtils.dip2px(this, 10), 0, 0);
			payButton.setLayoutParams(linearLayoutParams);
			payButton
					.setBackgroundResource(SGResourceUtil.getDrawable(this,"unicom_payment_button"));
			payButton.setText(SGResourceUtil.getString(this,"unicom_confirm_purchase"));
			payButton.setTextColor(Color.WHITE);
			payButton.setTextSize(COMPLEX_UNIT_SP, 25);
			orderLayout.addView(payButton);

			scrollView.addView(orderLayout);
			rootLayout.addView(scrollView);
		}
		// The content view is set before any validation, so the screen is shown even when a check
		// below fails. In that case the early return leaves the pay button without a listener.
		setContentView(rootLayout);

		// Recomputes the parameter signature from the extras concatenated in a fixed order and
		// compares it with the caller's "sign" extra. On a mismatch it stops.
		String signature2 = PurSecurityIF.getParameterSignByChannel(appName
				+ appType + productName + money + company + channelId
				+ spProductType + chlOrderId + developerServicePhone, channelId);
		if (!signature.equals(signature2)) {
			showMessage("\u53c2\u6570\u9a8c\u7b7e\u9519\u8bef");
			return;
		}

		// A channel service id of 0, whether missing or unreadable meta-data, stops the flow with
		// the wrong-channel message.
		channelServiceId = readChannelId();
		if (channelServiceId == 0) {
			showMessage(getString(SGResourceUtil.getString(this,"unicom_wrong_channelid")));
			return;
		}

		// Resets the DataTool.softStartTime static for this payment session.
		DataTool.softStartTime = 0;
		// Amounts above 50 (yuan, as the amount label shows) are refused up front with the
		// day-quota message. For example, "60" stops here whatever the stored totals are.
		if (Float.valueOf(money)>50) {  //如果 money>50
			showMessage(getString(SGResourceUtil.getString(this,"unicom_over_day_quota")));
			return;
		} 

		// Listeners are attached only at this point, so the key filter and the pay action exist
		// only for orders that passed every check above.
		verificationCodeEdit.setKeyListener(new VerificationKeyListener(this));
		payButton.setOnClickListener(new PayClickListener(this));
		// Created only on this path. The TIMEOUT path in onActivityResult dismisses it, which
		// relies on this line having run.
		progressDialog = new ProgressDialog(this);
		// 检查网络是否可用
		if (PhoneBaseUtil.isConnectingToInternet(this)) {
			// 请求服务器，给渠道验签
			progressDialog.show();
			// Request fields for the online check use trade type "22". The sign is computed over
			// the same values concatenated in the order they are put.
			requestParams = new JSONObject();
			try {
				requestParams.put("tradeType", "22");
				requestParams.put("channelId", channelId);
				requestParams.put("channelServiceId", channelServiceId);
				requestParams.put("appName", appName);
				requestParams.put("sdkVersion", SDKVer);
				String httpsign = PurSecurityIF.getHttpSignByChannel("22"
						+ channelId + channelServiceId + appName + SDKVer);
				requestParams.put("sign", httpsign);
				// PayRequestRunnable then reads requestParams from a worker thread. A JSON failure
				// skips the thread and shows an error instead.
				new Thread(requestRunnable).start();
			} catch (JSONException e) {
				e.printStackTrace();
				showMessage("\u53c2\u6570\u9519\u8bef");

			}
		} else {  //在SDK内部验证订单是否合法
			// Offline, a stored status of "0" or empty allows the quota checks. Any other status
			// shows the stored CHECK_APP_STATUS_STR text and nothing more.
			String status4 = DataTool.getShareData(this,CHECK_APP_STATUS);
			if("0".equals(status4) ||"".equals(status4))
			{
				Calendar cd = Calendar.getInstance();
				int year = cd.get(Calendar.YEAR);// 获取年
				int month = cd.get(Calendar.MONTH);// 获取月份，0表示1月份
				int day = cd.get(Calendar.DAY_OF_MONTH);// 获取日
				// The period keys use the same format as addPayedMoney, so the equality checks
				// below match what that method stored.
				String payMonth = String.valueOf(year) + month;
				String payDay = payMonth + day;
				// 如果现有的保存的月份与当前月份一致
				if (DataTool.getShareData(this, PAY_MONTH).equals(
						payMonth)) {
					// 获取当月已支付金额并和月限额进行比较
					int payedMonthMoney = DataTool.getIntShareData(this,
							PAYED_MONTH_MONEY);
					int monthQuota = DataTool.getIntShareData(this,
							MONTH_QUOTA);
					// The projected month total in cents is compared with the quota. For example,
					// 19500 stored plus "6" yuan (600) gives 20100, which is over 20000, so the
					// month-quota message is shown and the method returns.
					int paidMonthMoney = (int) (payedMonthMoney
							+ Float.valueOf(money) * 100); // 已支付金额加上此次购买金额
					// 如果已支付金额大于月限额，提醒不再支付
					if (paidMonthMoney > monthQuota) {
						showMessage(getString(SGResourceUtil.getString(this,"unicom_over_month_quota")));
						return;
					}
					// 如果现有的保存的日期与当前日期一致
					if (DataTool.getShareData(this, PAY_DAY).equals(payDay)) {
						// 获取当天已支付金额并和日限额进行比较
						int payedDayMoney = DataTool.getIntShareData(this,
								PAYED_DAY_MONEY);
						int dayQuota = DataTool.getIntShareData(this,DAY_QUOTA);
						// 已支付金额加上此次购买金额
						int paidDayMoney = (int) (payedDayMoney + Float.valueOf(money) * 100);
						// 如果已支付金额大于日限额，提醒不再支付
						if (paidDayMoney > dayQuota) {
							showMessage(getString(SGResourceUtil.getString(this,"unicom_over_day_quota")));
							return;
						}
					} else {
						// A new day within the same month zeroes only the daily total. The new
						// PAY_DAY key is written later by addPayedMoney.
						DataTool.setIntShareData(this, PAYED_DAY_MONEY, 0);// 重置日已支付金额
					}
				} else {
					// A new month zeroes both totals. The period keys are left for addPayedMoney
					// to update after a successful payment.
					DataTool.setIntShareData(this, PAYED_MONTH_MONEY, 0);// 重置月已支付金额
					DataTool.setIntShareData(this, PAYED_DAY_MONEY, 0);// 重置日已支付金额
				}
			}else
			showMessage(DataTool.getShareData(this,CHECK_APP_STATUS_STR));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters whatever receiver sendPaySms registered last. The exception from an already
		// unregistered receiver is caught and printed.
		if (smsResultReceiver != null) {
			try {
				unregisterReceiver(smsResultReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 短信发送结果的receiver
	SmsSendReceiver smsResultReceiver;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_FALSE with the "no payment" text, finishes the screen and consumes
		// the event by returning true. Every other key goes to the default handling.
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("resultCode", RESULT_FALSE);
			intent.putExtra("resultStr",getResources().getString(SGResourceUtil.getString(this,"unicom_no_payment_return")));
			setResult(1000, intent);
			this.finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
