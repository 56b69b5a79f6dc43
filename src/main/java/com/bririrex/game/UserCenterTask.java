/*
 * Runnable that opens the user center by calling the shared proxy's userManager.userCenter with
 * the activity given at construction.
 */
package com.bririrex.game;

import android.app.Activity;

final class UserCenterTask implements Runnable {
	final SGGameProxyCommon common;
	private final Activity activity;
	UserCenterTask(SGGameProxyCommon common,Activity activity) {
		this.common = common;
		this.activity =activity;
	}
	
	@Override
	public final void run() {
		common.userManager.userCenter(activity);
	}
}
