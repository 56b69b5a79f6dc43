/*
 * Finishes a sign-in with name and password. When the login is refused, it registers the account
 * with the same encrypted password, an empty second argument and a new callback marked as
 * registering. That callback never registers again, so a failed registration goes straight to the
 * caller and cannot loop. A success from either path keeps the account, and the caller's result
 * gets exactly one answer.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;

/**
 * Ends a sign-in with name and password. A refused login registers the account, which signs it
 * in; a signed-in account is kept in the account cache.
 */
final class AutoRegistLoginCallback extends SGCommonResult {
	final SGCore core;
	private final String passwordEncrypt;
	private final String accountName;
	private final SGCommonResult result;
	/**
	 * True only for the callback of the registration.
	 */
	private final boolean registering;

	AutoRegistLoginCallback(SGCore core, String passwordEncrypt, String accountName, SGCommonResult result) {
		this(core, passwordEncrypt, accountName, result, false);
	}

	private AutoRegistLoginCallback(SGCore core, String passwordEncrypt, String accountName,
			SGCommonResult result, boolean registering) {
		this.core = core;
		this.passwordEncrypt = passwordEncrypt;
		this.accountName = accountName;
		this.result = result;
		this.registering = registering;
	}

	@Override
	public void onComplete(SGResult ret, Bundle bundle) {
		if (!ret.isOK() && !registering) {
			core.registWithPasswordEncrypted(accountName, "", passwordEncrypt,
					new AutoRegistLoginCallback(core, passwordEncrypt, accountName, result, true));
			return;
		}
		if (ret.isOK()) {
			// The account is kept before the caller hears of the success.
			core.keepAccount(passwordEncrypt);
		}
		if (result != null) {
			result.onComplete(ret, bundle);
		}
	}
}
