/*
 * Reuses the account login screen with the ly_sign_in layout and calls register instead of login;
 * the reply goes to the same callback.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.engine.GardaTroCore;

/**
 * 注册账号: the account login form, registering the name and password instead.
 */
public class GardaTroSignInFragment extends GardaTroAccountLoginFragment {
	@Override
	String layout() {
		return "ly_sign_in";
	}

	@Override
	void submit(String name, String password, CommonResult result) {
		GardaTroCore.instance().regist(name, password, result);
	}
}
