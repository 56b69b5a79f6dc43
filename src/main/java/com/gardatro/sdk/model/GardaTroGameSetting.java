/*
 * Carries the game's id, sign key, orientation, debug flag and advertise id into init. It is a
 * plain holder with no checks of its own, so any validation happens where init reads it.
 */
package com.gardatro.sdk.model;

/**
 * What the game hands to GardaTroGameSDK.init.
 */
public class GardaTroGameSetting {
	private String gameId;
	private String signKey;
	private int orientation;
	private boolean debug;
	private String advertiseId;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public boolean isDebug() {
		return debug;
	}

	public String getAdvertiseId() {
		return advertiseId;
	}
}
