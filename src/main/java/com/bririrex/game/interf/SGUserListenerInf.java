/*
 * Set through SGUserManagerInf.setUserListener; each method receives an SGResult.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * Login and logout results.
 */
public interface SGUserListenerInf {
	public void onLogin(SGResult result);

	public void onLogout(SGResult result);
}
