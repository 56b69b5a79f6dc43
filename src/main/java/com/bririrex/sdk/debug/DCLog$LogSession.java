package com.bririrex.sdk.debug;

import android.os.Bundle;

import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.utils.SGUtils;

public class DCLog$LogSession {
	public DCLog$LogSession(DCLog log, String opId, String opStr) {
		owner=log;
		hasSend = false;
		sessionId = opId;
		this.opStr = opStr;
	}

	/**
	 * Built at send time, so the timestamp and user fields reflect the moment of sending.
	 * SGVar.meUser must be non-null.
	 */
	public Bundle getBundle() {
		SGUser user = SGVar.meUser;
		String app = SGVar.productId;
		String server = SGVar.serverId;
		String timeStamp = SGUtils.timestamp();
		Bundle params = new Bundle();
		// opId carries the full session key, not only the UUID.
		params.putString("opId", sessionId);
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

	final DCLog owner;
	public boolean hasSend;
	public String sessionId;
	public String opStr;
}
