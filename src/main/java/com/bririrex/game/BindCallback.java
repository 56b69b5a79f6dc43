/*
 * Finishes binding the signed-in user to a name and password. The reply is parsed into an
 * SGDataJson. On success the shared SGVar.meUser takes the name, stops being a trial account, and
 * the account is kept with the MD5 of the plain password. The caller's result, if there is one,
 * gets the reply's result whether or not the bind succeeded.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGDataJson;
import com.bririrex.sdk.net.SGResponseJson;
import com.bririrex.sdk.utils.SGUtils;

/**
 * Ends the binding of the signed-in user to a name and password: once bound, the user carries
 * that name, is no longer a trial account and is kept in the account cache.
 */
final class BindCallback extends SGHttpRequestDelegate {
	final SGCore core;
	private final String accountName;
	private final String password;
	private final SGCommonResult result;

	BindCallback(SGCore core, String accountName, String password, SGCommonResult result) {
		this.core = core;
		this.accountName = accountName;
		this.password = password;
		this.result = result;
	}

	@Override
	public final void onComplete(SGResponseJson rsp) {
		SGUtils.logd("SGCore", rsp.bodyString());
		SGDataJson json = (new SGDataJson()).init(rsp.bodyString(), true);
		if (json.isOK()) {
			// meUser is only changed after the server accepts the bind, so a failed bind leaves
			// the user as it was.
			SGVar.meUser.setName(accountName);
			SGVar.meUser.setIsTrial(0);
			core.keepAccount(SGUtils.md5(password));
		}
		if (result != null) {
			result.onComplete(json.getResult());
		}
	}
}
