/*
 * Records user actions as dotted paths under a stack of named contexts and uploads them in
 * sessions to a logging endpoint. Callers set context with pushOp or newStartOp, record steps with
 * logOp, logSucc or logFail, then a close method joins and clears both stacks and queues the
 * string under a key made of the process-wide session id and the current operation-list id. Queued
 * sessions sit in a map, and a send starts only when an entry is added to an empty map.
 */
package com.bririrex.sdk.debug;

import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.utils.SGUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * <p>
 * 记录时间顺序的调用序列，用于用户行为分析
 * </p>
 * 
 */
public class DCLog {
	/**
	 * opNameStack holds the current context names, outermost first; opStack holds every recorded
	 * path until joinOps(true) clears both.
	 */
	Stack opStack, opNameStack;
	public static final String opDot = ".";
	public static final String opSplit = "|";
	Map sessionMap;
	public static final String TAG = "DCLog";

	/**
	 * Joins recorded paths in push order, e.g. ["openAccount.login", "openAccount.login.succ"]
	 * gives "openAccount.login|openAccount.login.succ"; with clear false it only reads, as logOut
	 * does.
	 */
	private String joinOps(boolean clear) {
		Iterator it = opStack.iterator();
		String opsReturn = "";

		while (it.hasNext()) {
			if (SGUtils.isNullOrEmpty(opsReturn)) {
				opsReturn += ((String) it.next());
			} else {
				opsReturn += (opSplit + ((String) it.next()));
			}
		}
		if (clear) {
			opStack.clear();
			opNameStack.clear();
		}
		return opsReturn;
	}

	private void addSession(String sessionKey, String opStr) {
		if (SGUtils.isNullOrEmpty(opStr)) {
			return;
		}
		// Checked before the put, so only an entry into an empty map triggers sendOneSession;
		// later entries wait in the map.
		boolean willSend = sessionMap.isEmpty();
		LogSession session = new LogSession(sessionKey, opStr);
		SGUtils.logd("logSend count", sessionMap.size() + "");
		SGUtils.logd("logSend str", opStr);
		// Close methods reuse the id set by the last open, so if that open's session is still
		// queued this put replaces it.
		sessionMap.put(sessionKey, session);
		if (willSend) {
			sendOneSession();
		}
	}

	/**
	 * With session id "abc" and opListId 3 the key is "abc_3"; only incOpListId changes the second
	 * part.
	 */
	private String buildSessionKey() {
		return getSessionId() + "_" + opListId;
	}

	private static DCLog sInstance = null;

	public static DCLog instance() {
		if (sInstance == null) {
			sInstance = new DCLog();
		}
		return sInstance;
	}

	/**
	 * Static and created once per process on the first getSessionId call, so every key built
	 * afterwards shares it.
	 */
	static String sessionId = null;

	public String getSessionId() {
		if (SGUtils.isNullOrEmpty(sessionId)) {
			sessionId = SGUtils.getUUID();
		}
		return sessionId;
	}

	static int opListId = 0;

	public String incOpListId() {
		opListId += 1;
		return opListId + "";
	}

	/**
	 * <p>
	 * 同步发送日志。对于app结束等情况下用DCLog.onDestroy组合使用
	 * </p>
	 */
	public void onDestroy() {
		// The key is built before the stacks are cleared and uses the current opListId; unlike
		// addSession, the send here blocks.
		String sessionKey = buildSessionKey();
		String opStr = joinOps(true);
		if (SGUtils.isNullOrEmpty(opStr)) {
			return;
		}
		boolean willSend = sessionMap.isEmpty();
		LogSession session = new LogSession(sessionKey, opStr);
		SGUtils.logd("destroy logSend count", sessionMap.size() + "");
		SGUtils.logd("destroy logSend str", opStr);
		sessionMap.put(sessionKey, session);
		// If other sessions are still queued, nothing is sent here and this session only stays in
		// the map.
		if (willSend) {
			sendOneSessionSync();
		}
	}

	private DCLog() {
		opStack = new Stack();
		sessionMap = new HashMap();
		opNameStack = new Stack();
	}

	/**
	 * Opening starts a new operation-list id, so this open and the following close share one
	 * session key.
	 */
	public void logOpenSDKAccount() {
		incOpListId();
		String opStr = OP.openSDKAccount;
		addSession(buildSessionKey(), opStr);
	}

	public void logCloseSDKAccount(String op, String timeop) {
		// newStartOp drops any leftover context, so the op is recorded as
		// "closeAccount.<timeop>.<op>".
		newStartOp(OP.closeSDKAccount);
		pushOp(timeop);
		logOp(op);
		String opStr = joinOps(true);
		addSession(buildSessionKey(), opStr);
	}

	public void logOpenSDKStore() {
		incOpListId();
		String opStr = OP.openSDKStore;
		addSession(buildSessionKey(), opStr);
	}

	public void logCloseSDKStore(String op, String timeop) {
		newStartOp(OP.closeSDKStore);
		pushOp(timeop);
		logOp(op);
		String opStr = joinOps(true);
		addSession(buildSessionKey(), opStr);
	}

	public void pushOp(String opName) {
		opNameStack.push(opName);
		logOut();
	}

	public void popOp() {
		if (opNameStack.size() > 0) {
			opNameStack.pop();
		}
		logOut();
	}

	public void newStartOp(String opName) {
		opNameStack.clear();
		pushOp(opName);
	}

	/**
	 * Records op under the current context, then makes it a context for the ops that follow.
	 */
	public void logOpThenPush(String op) {
		logOp(op);
		opNameStack.push(op);
		logOut();
	}

	/**
	 * <p>
	 * 仅仅记录，后续的操作需要pushOp中的操作名来构建在哪个操作中的记录
	 * </p>
	 * 
	 * @param logOp
	 */
	public void logOp(String logOp) {
		// Stack iterates bottom to top, so the prefix reads outermost to innermost: context
		// [closeStore, t1] with logOp("ok") gives "closeStore.t1.ok"; with no context the op is
		// stored alone.
		Iterator it = opNameStack.iterator();
		String prefix = "";
		while (it.hasNext()) {
			// An empty first name leaves the prefix empty, so the next name is joined without a
			// dot.
			if (SGUtils.isNullOrEmpty(prefix)) {
				prefix += ((String) it.next());
			} else {
				prefix += (opDot + ((String) it.next()));
			}
		}
		String opStr = prefix;
		if (!SGUtils.isNullOrEmpty(prefix)) {
			opStr += (opDot + logOp);
		} else {
			opStr = logOp;
		}
		opStack.push(opStr);
		logOut();
	}

	public void logFail(int errorCode, String errorMsg) {
		// An empty message is replaced by the code, so code 500 records "fail[#]500"; the
		// innermost context is then popped.
		if (SGUtils.isNullOrEmpty(errorMsg)) {
			errorMsg = errorCode + "";
		}
		instance().logOp(OP.Fail + "[#]" + errorMsg);
		instance().popOp();
	}

	public void logSucc() {
		instance().logOp(OP.Succ);
		instance().popOp();
	}

	public void sendOneSession() {
		// HashMap keeps no order, so the session sent is whichever key the iterator yields first,
		// not the oldest.
		Iterator it = sessionMap.keySet().iterator();
		if (it.hasNext()) {
			String sessionKey = (String) it.next();
			LogSession session = (LogSession) sessionMap.get(sessionKey);
			String url = SGConfig.dcLogURL;
			SGHttpClient client = new SGHttpClient();
			client.postAsync(url, session.getBundle(), new DeleteSessionCallback(this, sessionKey, session));
		}
	}

	public void sendOneSessionSync() {
		Iterator it = sessionMap.keySet().iterator();
		if (it.hasNext()) {
			String sessionKey = (String) it.next();
			LogSession session = (LogSession) sessionMap.get(sessionKey);
			String url = SGConfig.dcLogURL;
			SGHttpClient client = new SGHttpClient();
			// The post's result is not checked; the entry is removed afterwards either way.
			client.post(url, session.getBundle());
			sessionMap.remove(sessionKey);
		}
	}

	public void logOut() {
		SGUtils.logd("logOut", joinOps(false));
	}

	/**
	 * Bypasses the session queue: posts the token, game uid and role name directly and hands the
	 * response to ResultDispatchCallback with the caller's callback.
	 */
	public void createGameRoleLog(String gameUid, String gameRoleName, SGCommonResult callback) {
		String url = SGConfig.dcLogNewRoleURL;
		SGHttpClient client = new SGHttpClient();
		Bundle params = new Bundle();
		params.putString("kx_token", SGVar.meUser.getToken());
		params.putString("gameUid", gameUid);
		params.putString("gameRoleName", gameRoleName);
		client.postAsync(url, params, new ResultDispatchCallback(this, callback));
	}

	public static class OP {
		// 账户
		public static final String openSDKAccount = "openAccount";
		public static final String closeSDKAccount = "closeAccount";

		public static final String AccountClose = "accountPageClose";

		public static final String Login = "login";
		public static final String Regist = "regist";
		public static final String Trial = "trial";

		public static final String Facebook = "facebook";

		public static final String Succ = "succ";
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

	public static class LogSession {
		public LogSession(String sessionKey, String opStr) {
			hasSend = false;
			this.sessionKey = sessionKey;
			this.opStr = opStr;
		}

		/**
		 * User, product, server and timestamp are read when the bundle is built, which is at send
		 * time, not when the ops were logged.
		 */
		public Bundle getBundle() {
			SGUser user = SGVar.meUser;
			String app = SGVar.productId;
			String server = SGVar.serverId;
			String timeStamp = SGUtils.timestamp();
			Bundle params = new Bundle();
			params.putString("opId", sessionKey);
			params.putString("productId", app);
			params.putString("serverId", server);
			params.putString("kx_token", user.getToken());
			params.putString("operations", opStr);
			params.putString("timestamp", timeStamp);
			params.putString("uid", user.getId());
			params.putString("username", user.getName());
			SGUtils.addVerisonInfo(params);
			return params;
		}

		public boolean hasSend;
		public String sessionKey;
		public String opStr;
	}
}
