/*
 * Keeps the SDK's settings and login flag in one private SharedPreferences file named by
 * CONFIG_NAME, reached through a lazily created shared instance. init must run with a Context
 * before any getter or setter, because every accessor goes straight to mSharedPreferences, which
 * stays null until then. Getters return a fixed fallback when a key was never written. Setters
 * write one key each with commit, so the value is on disk when the setter returns. Most setters
 * are protected, so outside this package only the login flag can be written.
 */
package com.dorridex.playgame.coin.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayGCConfigManager {

	private static PlayGCConfigManager sConfigManager = null;
	private static String CONFIG_NAME = "play_game_config";
	private Context mCtx = null;
	private SharedPreferences mSharedPreferences = null;
    private final String IS_LOGINED = "is_logined";
	public PlayGCConfigManager() {
	}



	/**
	 * Creates the instance on the first call and returns the same object afterwards; it holds no
	 * preferences until init is called on it.
	 */
	public static PlayGCConfigManager instance() {
		if (sConfigManager == null) {
			sConfigManager = new PlayGCConfigManager();
		}
		return sConfigManager;
	}
	
	public String getAccount() {
		return mSharedPreferences.getString("account_name", "");
	}

	public String getAppId() {
		return mSharedPreferences.getString("app_id", "");
	}

	public String getAppKey() {
		return mSharedPreferences.getString("app_key", "");
	}

	public String getAppSecret() {
		return mSharedPreferences.getString("app_secret", "");
	}

	public String getAuthCode() {
		return mSharedPreferences.getString("auth_code", "");
	}
	
	public String getChannelId(){
		// Falls back to "33" when no channel id has been stored.
		return mSharedPreferences.getString("ChannelId", "33");
	}
	
	public String getMMId(){
		return mSharedPreferences.getString("MMid", "");
	}

	public String getPackageName() {
		return mSharedPreferences.getString("package_name", "");
	}

	public int getStaticLibVersion() {
		// Falls back to 7 when no version has been stored.
		return mSharedPreferences.getInt("static_lib_version", 7);
	}

	public void init(Context ctx) {
		mCtx = ctx;
		// Mode 0 opens the file private to this app; calling init again rebinds to the preferences
		// of the new Context.
		mSharedPreferences = ctx.getSharedPreferences(CONFIG_NAME, 0);
	}
	
	public Boolean isDirectPayPatterm(){
		return mSharedPreferences.getBoolean("DirectPayPatterm", false);
	}

    public boolean isLogined(){
        // Reads the same "IS_LOGINED" key that setIsLogined writes, so the two stay paired; gives
        // false until a login is recorded.
        return mSharedPreferences.getBoolean("IS_LOGINED",false);
    }

	protected void setAccount(String account_name) {
		mSharedPreferences.edit().putString("account_name", account_name)
				.commit();
	}

	protected void setAppId(String appid) {
		mSharedPreferences.edit().putString("app_id", appid).commit();
	}

	protected void setAppKey(String appkey) {
		mSharedPreferences.edit().putString("app_key", appkey).commit();
	}

	protected void setAppSecret(String secret) {
		mSharedPreferences.edit().putString("app_secret", secret).commit();
	}

	protected void setAuthCode(String code) {
		mSharedPreferences.edit().putString("auth_code", code).commit();
	}

	protected void setChannelId(String channelId){
        mSharedPreferences.edit().putString("ChannelId", channelId).commit();
	}
	
    public void setIsLogined(boolean isLogined){
        mSharedPreferences.edit().putBoolean("IS_LOGINED",isLogined).commit();
    }

    protected void setMMId(String MMid){
        mSharedPreferences.edit().putString("MMid", MMid).commit();
    }

	protected void setPackageName(String package_name) {
		mSharedPreferences.edit()
				.putString("package_name", package_name).commit();
	}

	protected void setStaticLibVersion(int version) {
		mSharedPreferences.edit().putInt("static_lib_version", version)
				.commit();
	}
}
