/*
 * The account operations a channel implements. Login, logout, account switching and extended data
 * take the activity and a bundle of extra values. Role creation, upgrade and data reports take an
 * SGRoleParam.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.model.SGRoleParam;

/**
 * A channel's accounts.
 */
public interface SGUserManagerInf {
	public void setUserListener(Activity activity, SGUserListenerInf listener);

	public void login(Activity activity, Bundle bundle);

	public void logout(Activity activity, Bundle bundle);

	public void changeAccount(Activity activity, Bundle bundle);

	/**
	 * Lets a caller find out whether changeAccount is supported by the channel.
	 */
	public boolean isSupportChangeAccount();

	/**
	 * When this is false the channel has no user center for userCenter to open.
	 */
	public boolean isHasUserCenter();

	public void userCenter(Activity activity);

	public void showFloatMenu(Activity activity);

	public void hideFloatMenu(Activity activity);

	public void submitExtendData(Activity activity, Bundle bundle);

	public void roleCreate(Activity activity, SGRoleParam roleParam);

	public void roleUpgrade(Activity activity, SGRoleParam roleParam);

	public void reportOptData(Activity activity, SGRoleParam roleParam);
}
