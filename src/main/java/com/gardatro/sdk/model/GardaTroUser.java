/*
 * Keeps the uid, user name and token of the current session.
 */
package com.gardatro.sdk.model;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroConstant;

/**
 * The signed-in user, filled from the user API's reply and emptied on logout.
 */
public class GardaTroUser {
	private String uid;
	private String userName;
	private String token;

	public void update(Bundle data) {
		// Every field is overwritten, so a key missing from the reply leaves that field null
		// rather than keeping its old value.
		uid = data.getString(GardaTroConstant.S_USER_ID);
		userName = data.getString(GardaTroConstant.S_USER_NAME);
		token = data.getString(GardaTroConstant.S_TOKEN);
	}

	public void logout() {
		uid = null;
		userName = null;
		token = null;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}
}
