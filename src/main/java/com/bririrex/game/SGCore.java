/*
 * Builds request bundles for account, phone-code, payment, invite and server-setup calls and posts
 * each one asynchronously through SGHttpClient. A delegate made for each call handles the response
 * and reports to the caller's SGCommonResult. Shared session state lives in SGVar: the product id,
 * the server id and the signed-in user, whose token most calls send as me_sso. mContext is
 * assigned only in init, and addDeviceParams and keepAccount read it, so init has to run first.
 * Passwords leave the device only as MD5 hashes, and several calls add an upper-case MD5 sign
 * built from a fixed prefix and request fields such as the timestamp.
 */
package com.bririrex.game;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGConst;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.debug.DCLog;
import com.bririrex.sdk.debug.ExceptionHandler;
import com.bririrex.sdk.debug.PrintStackInfoSender;
import com.bririrex.sdk.debug.SGDataCenter;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.storage.SGDBHelper;
import com.bririrex.sdk.storage.SGDBManagerAccount;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGJson;
import com.bririrex.sdk.utils.SGUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SGCore {
	/**
	 * Created lazily by instance() and never replaced afterwards.
	 */
	private static SGCore sharedInstance = null;
	public Context mContext;
	/**
	 * Written by setPayExt and read by getPayExt; pay sends its own payExt argument rather than
	 * this field.
	 */
	private String payExt = "";

	/**
	 * The only value assigned to either ratio in this class is its initializer, so the getters
	 * return 1 and 0.
	 */
	double moneyToCoinRatio = 1f;
	double giftCoinRatio = 0;

	HashMap extras = new HashMap();

	private SGCore() {
	}

	/**
	 * Writes the device and app fields shared by login, registration, server init and activity
	 * logging. The timestamp written here is the value that fastSign, registWithPasswordEncrypted
	 * and trialAccount later read back into their sign, so this method must run before a sign is
	 * built. It reads mContext for the Wi-Fi SSID.
	 */
	private void addDeviceParams(Bundle tp) {
		tp.putString("timestamp", SGUtils.timestamp());
		tp.putString("adChannelId", SGVar.advertiseId);
		tp.putString("productId", SGVar.productId);
		tp.putString("ip", SGDeviceUtils.getIPAddress(true));

		tp.putString("deviceId", SGDeviceUtils.getOpenUDID(null));
		tp.putString("deviceType", "1");
		tp.putString("deviceModel", SGDeviceUtils.getDeviceModel());
		tp.putString("macAdress", SGDeviceUtils.getMACAddress(null));
		tp.putString("osVersion", SGDeviceUtils.getDeviceVersion());
		// The same "1.2.1" literal is repeated in pay, sendAuthCode, verVerCode and
		// SGFrameCore.getOrder, so change all of them together.
		tp.putString("sdkVersion", "1.2.1");
		tp.putString("gameVersion", SGUtils.getGameVersion(null));
		tp.putString("bundleId", SGUtils.getGamePkgName());

		tp.putString("wifiSsid", SGDeviceUtils.getWifiSSID(mContext));
	}

	/**
	 * Creates the shared instance on the first call, without synchronization.
	 */
	public static SGCore instance() {
		if (sharedInstance == null) {
			sharedInstance = new SGCore();
		}
		return sharedInstance;
	}

	/**
	 * The server recomputes the sign from the same orderId and timestamp that go in the bundle.
	 * For example, order "A1" at time t gives the upper-case MD5 of the order prefix, then "A1",
	 * then t.
	 */
	public void askOrderInfo(String orderid, final SGCommonResult result) {
		Bundle tp = new Bundle();
		String timestamp = SGUtils.timestamp();
		tp.putString("orderId", orderid);
		tp.putString("timestamp", timestamp);
		tp.putString("sign", SGUtils.md5("YOUR_ORDER_SIGN_SALT" + orderid + timestamp)
				.toUpperCase());

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.orderInfoUrl, tp, new StatusResultDelegate(this, result));

	}

	/**
	 * Hashes the plain password once and passes the hash, the account name and the caller's result
	 * to AutoRegistLoginCallback, which receives the login response.
	 */
	public void autoRegistLogin(String accountName, String password,
			final SGCommonResult result) {
		final String passwordEncrypt = SGUtils.md5(password);
		autoRegistLoginWithPasswordEncrypted(accountName, passwordEncrypt,
				result);
	}

	public void autoRegistLoginWithPasswordEncrypted(
			final String accountName, final String passwordEncrypt,
			final SGCommonResult result) {

        loginWithPasswordEncrypted(accountName, passwordEncrypt, new AutoRegistLoginCallback(this, passwordEncrypt, accountName, result));
	}

	/**
	 * Attaches a username and hashed password to the session identified by SGVar.meUser's token.
	 * BindCallback also receives the plain password and the account name.
	 */
	public void bind(Context context, String accountName, String password,
			final SGCommonResult result) {

		final Bundle tp = new Bundle();
		tp.putString("username", accountName);
		tp.putString("password", SGUtils.md5(password));
		tp.putString("ip", SGDeviceUtils.getIPAddress(true));
		tp.putString("me_sso", SGVar.meUser.getToken());

		SGUtils.addVerisonInfo(tp);

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.bindURL, tp, new BindCallback(this, accountName, password, result));

	}

	/**
	 * Passes a null password, so bindPhoneGuest leaves the password field out.
	 */
	public void bindPhone(Context context, final String phoneNumber,
			final int authCode, final SGCommonResult result) {
		bindPhoneGuest(context, phoneNumber, authCode, null, result);

	}
	
	public void bindPhoneGuest(Context context, final String phoneNumber,
			final int authCode, final String password,final SGCommonResult result) {
		final Bundle tp = new Bundle();
		tp.putString("me_sso", SGVar.meUser.getToken());
		tp.putString("mobile", phoneNumber);
		tp.putInt("authCode", authCode);
		// A null or empty password sends no password key at all, rather than a hash of the empty
		// string.
		if(!SGUtils.isNullOrEmpty(password)){
			tp.putString("password", SGUtils.md5(password));
		}
		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.mobileBindUrl, tp, new LogResultDelegate(this, result));
	}

	/**
	 * The sign is not sent in the request; it goes only to CheckSignCallback, which handles the
	 * oauth response.
	 */
	public void checkSign(String channelId, String loginParam, String sign, final SGCommonResult result) {

		final Bundle bundle = new Bundle();
		bundle.putString("channelId", channelId);
		bundle.putString("channelParam", loginParam);
		bundle.putString("productId", SGVar.productId);

		// The debug flag is added only in debug builds; otherwise the key is absent rather than 0.
		if (SGVar.enableDebug) {

			bundle.putInt(SGConst.IS_DEBUG, 1);
		}
		SGUtils.addVerisonInfo(bundle);

		SGHttpClient client = new SGHttpClient();

		client.postAsync(SGConfig.oauthTokenURL, bundle, new CheckSignCallback(this, result, sign));

	}

	/**
	 * Requests an account using only a hashed password plus the device fields.
	 */
	public void fastSign(Context context, String password, final SGCommonResult result) {
		final Bundle tp = new Bundle();
		tp.putString("password", SGUtils.md5(password));

		// This IP is fetched separately from the one addDeviceParams stores, and the sign uses
		// this one.
		String ip = SGDeviceUtils.getIPAddress(true);
		addDeviceParams(tp);

		// Relies on addDeviceParams having run just above. If it had not, getString returns null
		// and Java string concatenation puts the text "null" into the signed string.
		String sign = "YOUR_SIGN_SALT" + ip + "1" + tp.getString("timestamp");

		tp.putString("sign", SGUtils.md5(sign).toUpperCase());

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.fastSignURL, tp, updateUserEntityDelegate(result));		

	}

	/**
	 * Sends no session token; the phone number and the code identify the account.
	 */
	public void forgetResetPwd(Context context, String phoneNumber,
			String authCode, String password, final SGCommonResult result) {

		final Bundle tp = new Bundle();
		tp.putString("mobile", phoneNumber);
		tp.putString("authCode", authCode);
		tp.putString("newPassword", SGUtils.md5(password));

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.resetpwdbyCodeUrl, tp, new PlainResultDelegate(this, result));
	}

	/**
	 * Opens a helper for this one query and closes it before returning the count for the current
	 * productId.
	 */
	public int getCachedUserEntityCount(Context context) {

		SGDBHelper helper = new SGDBHelper(context);
		SGDBManagerAccount dbManager = new SGDBManagerAccount();
		int count = dbManager.queryUserEntityCount(helper, SGVar.productId);
		helper.close();
		return count;
	}

	public double getGiftCoinRetio() {
		return giftCoinRatio;
	}

	public void getInviter(final SGCommonResult result) {

		final Bundle tp = new Bundle();

		tp.putString("productId", SGVar.productId);
		tp.putString("me_sso", SGVar.meUser.getToken());

		SGHttpClient client = new SGHttpClient();

		client.postAsync(SGConfig.getInviterUrl, tp, new InviteListCallback(this, result));		
	}

	/**
	 * channelId is not sent, and both branches make the same getInviter call.
	 */
	public void getInviterByChannelId(String channelId,
			final SGCommonResult result) {

		if (SGUtils.isNullOrEmpty(channelId)) {

			getInviter(result);
		} else {

			getInviter(result);
		}

	}

	/**
	 * Looks up the cached user for the current productId through SGDBManagerAccount.
	 * getLastAnyUserEntity below uses the other query, and the helper is closed in both.
	 */
	public SGUser getLastAccountUserEntity(Context context) {

		SGDBHelper helper = new SGDBHelper(context);
		SGDBManagerAccount dbManager = new SGDBManagerAccount();
		SGUser user = dbManager.queryLastAccountUserEntity(helper,
				SGVar.productId);
		helper.close();
		return user;
	}

	public SGUser getLastAnyUserEntity(Context context) {

		SGDBHelper helper = new SGDBHelper(context);
		SGDBManagerAccount dbManager = new SGDBManagerAccount();
		SGUser user = dbManager.queryLastAnyUserEntity(helper, SGVar.productId);
		helper.close();
		return user;
	}

	public double getMoneyToCoinRetio() {
		return moneyToCoinRatio;
	}

	public String getPayExt() {
		return payExt;
	}

	public Context getmContext() {
		return mContext;
	}

	/**
	 * Checks the context, then productId, then the product location, in that order. The first
	 * check that fails reports result code -990007 and returns false. Only when all three pass
	 * does it set up static info, the crash handler and SGDataCenter, and set
	 * SGVar.platformHasInit. mContext is assigned even when the later checks fail.
	 */
	public boolean init(Context context, SGCommonResult result) {
		boolean success = false;
		SGUtils.logd("#### BRIRIREX SDK Version:", "V1.2.1 @2016-06-15 by Example Studio");
		this.mContext = context;
		if (mContext == null) {
			SGUtils.logd("SGCore", "Context should not be null.");
			if (result != null)
				result.onComplete(new SGResult(-990007), new Bundle());

		} else if (SGUtils.isNullOrEmpty(SGVar.productId)) {
			SGUtils.logd("SGCore", "productId should not be null.");
			if (result != null)
				result.onComplete(new SGResult(-990007), new Bundle());

		}

		else if (!SGConfig.instance().updateProductLocation(SGVar.location)) {
			// Unlike the two branches above, this failure calls onComplete without a Bundle.
			if (result != null)
				result.onComplete(new SGResult(-990007));

		} else {
			SGUtils.initStaticInfo(context);
			ExceptionHandler.register(context, new PrintStackInfoSender(), true);
			Bundle devinfo = new Bundle();
			devinfo.putString("productId", SGVar.productId);
			SGUtils.addVerisonInfo(devinfo);
			// The constants 50 and 10000 are passed to SGDataCenter as they stand.
			SGDataCenter.getInstance().init(context, 50, 10000);
			SGDataCenter.getInstance().logActive();
			SGVar.platformHasInit = true;
			success = true;
		}

		return success;
	}

	/**
	 * SGVar.serverId is set before the request is sent, so it keeps the new id even if the request
	 * fails; pay later sends it.
	 */
	public void initServer(Context context, String serverId,
			final SGCommonResult result) {
		SGVar.serverId = serverId;

		final Bundle tp = new Bundle();
		tp.putString("serverId", SGVar.serverId);
		tp.putString("me_sso", SGVar.meUser.getToken());
		addDeviceParams(tp);

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.initServerURL, tp, new ServerInitDelegate(this, result));
	}

	/**
	 * Each uid is sent under its own indexed key. For example, ["a","b"] becomes
	 * invitedChannelUids[0]=a and invitedChannelUids[1]=b. An element that is not a String throws
	 * ClassCastException.
	 */
	public void inivteFriend(String channelId, ArrayList invitedChannelUids,
			final SGCommonResult result) {

		Bundle tp = new Bundle();

		tp.putString("channelId", channelId);
		tp.putString("productId", SGVar.productId);
		tp.putString("me_sso", SGVar.meUser.getToken());
		if (invitedChannelUids != null && invitedChannelUids.size() > 0) {

			for (int i = 0; i < invitedChannelUids.size(); i++) {
				String invitedUid = (String) invitedChannelUids.get(i);

				tp.putString("invitedChannelUids[" + i + "]", invitedUid);
			}
		}

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.inviteFriendUrl, tp, new PlainResultCallback(this, result));

	}

	/**
	 * Posts only the device fields; LogActiveCallback is given the context for its handling.
	 */
	public void logActive(Context context) {
		Bundle bundle = new Bundle();
		addDeviceParams(bundle);
		
		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.logActiveURL, bundle, new LogActiveCallback(this, context));

	}

	/**
	 * Sends the session token under kx_token instead of me_sso, with an empty JSON object as
	 * extendInfo. The order id is passed to CancelOrderRetryDelegate as well.
	 */
	public void logCancelOrder(String orderId) {
		Bundle bundle = new Bundle();

		bundle.putString("kx_token", SGVar.meUser.getToken());
		bundle.putString("orderId", orderId);
		bundle.putString("extendInfo", "{}");
		SGUtils.addVerisonInfo(bundle);
		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.cancelOrderURL, bundle, new CancelOrderRetryDelegate(this, orderId));

	}

	public void login(String accountName, String password,
			SGCommonResult result) {
		// Hashes here so that loginWithPasswordEncrypted always receives an MD5 value.
		loginWithPasswordEncrypted(accountName, SGUtils.md5(password), result);
	}

	/**
	 * The response goes to the delegate returned by updateUserEntityDelegate, the same path that
	 * fastSign and registration use.
	 */
	public void loginWithPasswordEncrypted(String accountName,String passwordEncrypt, SGCommonResult result) {

		final Bundle tp = new Bundle();

		tp.putString("username", accountName);
		tp.putString("password", passwordEncrypt);
		addDeviceParams(tp);

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.loginURL, tp, updateUserEntityDelegate(result));
	}

	public void mobileRegist(String phoneNumber, String password,
			final SGCommonResult result) {
		final String passwordEncrypt = SGUtils.md5(password);
		// An empty account name makes registWithPasswordEncrypted sign with the phone number.
		registWithPasswordEncrypted("", phoneNumber, passwordEncrypt, result);
	}

	public void otherBind(String channelId, Bundle extra,
			final SGCommonResult result) {

		Bundle tp = new Bundle();

		tp.putString("channelId", channelId);
		tp.putString("productId", SGVar.productId);
		tp.putString("me_sso", SGVar.meUser.getToken());
		// The caller's extra bundle is sent as one JSON string in channelParam.
		tp.putString("channelParam", SGJson.jsonString(extra));

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.otherBindUrl, tp, new ResultOnlyCallback(this, result));

	}

	/**
	 * The amount is sent as the caller's string, unparsed. serverId is whatever initServer last
	 * stored.
	 */
	public void pay(Context context, final String price, final String payExt, final SGCommonResult result) {
		Bundle tp = new Bundle();
		tp.putString("me_sso", SGVar.meUser.getToken());
		tp.putString("productId", SGVar.productId);
		tp.putString("serverId", SGVar.serverId);
		tp.putString("amount", price);
		tp.putString("payExt", payExt);
		tp.putString("gameVersion", SGUtils.getGameVersion(null));
		tp.putString("sdkVersion", "1.2.1");
		tp.putString("deviceType", "1");
		tp.putString("deviceId", SGDeviceUtils.getOpenUDID(null));
		tp.putString("deviceModel", SGUtils.getDeviceModel());
		tp.putString("os_version", SGUtils.getOSVersion());
		tp.putString("adChannelId", SGVar.advertiseId);
		SGHttpClient client = new SGHttpClient();

		client.postAsync(SGConfig.payUrl, tp, new ChargeAmountDelegate(this, result));
	}

	public void reSetPwd(Context context, String oldPwd, String newPwd, final SGCommonResult result) {
		final Bundle tp = new Bundle();
		tp.putString("me_sso", SGVar.meUser.getToken());
		// Both old and new passwords are hashed the same way as at login, so the server can
		// compare hashes.
		tp.putString("password", SGUtils.md5(oldPwd));
		tp.putString("newPassword", SGUtils.md5(newPwd));

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.resetPwdByOldUrl, tp, new LoggedResultDelegate(this, result));
	}

	public void rechargeSubmit(String channelId, String receipt, Bundle order, final SGCommonResult result) {
		SGUtils.logd("PAYPAL ORDERID rechargeSubmit", receipt);
		DCLog.instance().logOp("storePlatform");
		Bundle bundle = new Bundle();

		bundle.putString("channelId", channelId);
		bundle.putString("orderId", receipt);

		// putAll runs after channelId and orderId are written, so an order bundle that contains
		// either key overrides the values set above.
		bundle.putAll(order);
		SGUtils.addVerisonInfo(bundle);
		SGUtils.logd("SGCore", "rechargeSubmit");
		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.rechargeURL, bundle, new DeleteOrderCallback(this, result));
	}

	public void regist(String accountName, String password,
			final SGCommonResult result) {
		final String passwordEncrypt = SGUtils.md5(password);
		// An empty phone number makes the sign below use the account name.
		registWithPasswordEncrypted(accountName, "", passwordEncrypt, result);
	}

	/**
	 * The sign uses the account name when one is given and the phone number otherwise. For
	 * example, account "" with phone "555" signs the prefix, the IP, "1", "555", the hash and the
	 * timestamp.
	 */
	public void registWithPasswordEncrypted(String accountName,
			String phoneNumber, String passwordEncrypt, SGCommonResult result) {
		String ip = SGDeviceUtils.getIPAddress(true);
		
		Bundle tp = new Bundle();
		tp.putString("username", accountName);
		tp.putString("password", passwordEncrypt);
		tp.putString("email", "");
		tp.putString("mobile", phoneNumber);
		tp.putString("gender", "");
		addDeviceParams(tp);

		// The current user's third-party id and name travel as one JSON string in userChannel.
		Bundle thirdPartyBundle = new Bundle();
		thirdPartyBundle.putString("oauthId", SGVar.meUser.getOpenId());
		thirdPartyBundle.putString("oauthName", SGVar.meUser.getThirdPartyUserName());

		tp.putString("userChannel", SGJson.jsonString(thirdPartyBundle));
		String sourceString = "";
		if (!SGUtils.isNullOrEmpty(accountName)) {
			sourceString = "YOUR_SIGN_SALT" + ip + "1" + accountName + passwordEncrypt + tp.getString("timestamp");
		} else {

			sourceString = "YOUR_SIGN_SALT" + ip + "1" + phoneNumber + passwordEncrypt + tp.getString("timestamp");
		}

		tp.putString("sign", SGUtils.md5(sourceString).toUpperCase());

		// Version info is added after the sign, so it is not covered by it.
		SGUtils.addVerisonInfo(tp);

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.registURL, tp, updateUserEntityDelegate(result));
	}

	public void sendAuthCode(Context context, final String phoneNumber,
			int authtype, final SGCommonResult result) {

		Bundle tp = new Bundle();
		// Only authType 1 attaches the session token; other types are sent without a login.
		if (1 == authtype) {
			tp.putString("me_sso", SGVar.meUser.getToken());
		}

		tp.putString("mobile", phoneNumber);

		String timestamp = SGUtils.timestamp();

		tp.putInt("authType", authtype);
		tp.putString("timestamp", timestamp);

		// The sign covers the phone number, "1" and the same timestamp that is sent; authType is
		// not part of it.
		tp.putString("sign", SGUtils.md5(		"YOUR_SIGN_SALT" + phoneNumber + "1" + timestamp).toUpperCase());

		tp.putString("productId", SGVar.productId);
		tp.putString("gameVersion", SGUtils.getGameVersion(null));
		tp.putString("sdkVersion", "1.2.1");
		tp.putString("deviceType", "1");
		tp.putString("deviceId", SGDeviceUtils.getOpenUDID(null));
		tp.putString("deviceModel", SGUtils.getDeviceModel());

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.sendAuthCodeUrl, tp, new PlainResultDelegate(this, result));		

	}


	public void setPayExt(String payExt) {
		this.payExt = payExt;
	}

	
	/**
	 * Username and password are both channelId@uid, for example "fb@42" for channel "fb" and uid
	 * "42". String.valueOf turns a null channelId into "null".
	 */
	public void thirdPartyLogin(String channelId, String uid,
			final SGCommonResult result) {
		String loginUsername = new StringBuilder(String.valueOf(channelId))
				.append("@").append(uid).toString();
		String loginPassword = loginUsername;

		autoRegistLogin(loginUsername, loginPassword, result);
	}

	

	/**
	 * The udid read here is only logged. The request carries the device fields, and its sign is
	 * built the same way as in fastSign.
	 */
	public void trialAccount(Context context, final SGCommonResult result) {
		Bundle tp = new Bundle();
		String udid = SGDeviceUtils.getOpenUDID(context);
		SGUtils.logd("SGCore", "udid:" + udid);

		String ip = SGDeviceUtils.getIPAddress(true);
		
		addDeviceParams(tp);
		String sign = "YOUR_SIGN_SALT" + ip + "1" + tp.getString("timestamp");
		tp.putString("sign", SGUtils.md5(sign).toUpperCase());

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.tryURL, tp, new AutoLoginDelegate(this, result));

	}

	/**
	 * Keeps the signed-in user, with this password, in the account cache.
	 */
	void keepAccount(String passwordEncrypt) {
		// The hash is set on the shared user before add, so the cached row stores it. mContext
		// must already be set by init.
		SGVar.meUser.setPass(passwordEncrypt);
		SGDBHelper helper = new SGDBHelper(mContext);
		new SGDBManagerAccount().add(helper, SGVar.productId, SGVar.meUser);
		helper.close();
	}

	public void updateUserEntity(SGDataJson obj) {
		// Merges the response JSON into the shared SGVar.meUser, which later calls read for their
		// token.
		SGVar.meUser.update(obj);
	}

	public SGHttpRequestDelegate updateUserEntityDelegate(
			final SGCommonResult result) {
		// Returns a new UserUpdateDelegate each time, bound to this core and the caller's result.
		return new UserUpdateDelegate(this, result);
	}

	public void userInfo(final SGCommonResult result) {
		final Bundle tp = new Bundle();
		tp.putString("me_sso", SGVar.meUser.getToken());

		SGHttpClient client = new SGHttpClient();
		// Posts only the session token and hands the response to AmountBundleDelegate.
		client.postAsync(SGConfig.userInfoUrl, tp, new AmountBundleDelegate(this, result));
	}

	public void verVerCode(Context context, final String phoneNumber,
			final String authCode, int authType, final SGCommonResult result) {

		Bundle tp = new Bundle();

		tp.putString("mobile", phoneNumber);

		String timestamp = SGUtils.timestamp();

		tp.putInt("authType", authType);
		tp.putString("timestamp", timestamp);

		// authType is appended as its decimal digits. For example, code "1234" with type 2 signs
		// the prefix, the phone, "1234", "2", "1" and the timestamp.
		tp.putString("sign",
				SGUtils.md5(
						"YOUR_SIGN_SALT" + phoneNumber + authCode + authType + "1"
								+ timestamp).toUpperCase());

		tp.putString("authCode", authCode);
		tp.putInt("authType", authType);

		tp.putString("productId", SGVar.productId);

		tp.putString("gameVersion", SGUtils.getGameVersion(null));
		tp.putString("sdkVersion", "1.2.1");
		tp.putString("deviceType", "1");
		tp.putString("deviceId", SGDeviceUtils.getOpenUDID(null));
		tp.putString("deviceModel", SGUtils.getDeviceModel());

		SGHttpClient client = new SGHttpClient();
		client.postAsync(SGConfig.checkAuthCodeUrl, tp, new PlainResultDelegate(this, result));
	}

}
