/*
 * Separate methods let one listener tell creation results from upgrade results.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * Results of role creation and upgrade.
 */
public interface SGRoleOptCallBackInf {
	public void onCreate(SGResult result);

	public void onUpgrade(SGResult result);
}
