/*
 * Holds one game's configuration as plain fields with getters and setters, and every setter stores
 * the value as given, with no checks.
 */
package com.bririrex.game.model;

import android.content.res.Configuration;
import android.os.Bundle;

import com.bririrex.game.config.SGEngineType;

public class SGGameConfig {
	/**
	 * Strings default to empty rather than null, so a fresh config can be read without null checks
	 * until a setter stores null.
	 */
	private String location                         = "";
	private String productId                        = "";
	private String advertiseId                      = "";
	private String signKey                          = "";
	private boolean debugState                      = false;
	private int orientation                         = Configuration.ORIENTATION_LANDSCAPE;
	/**
	 * Starts as an empty Bundle, and getChannelParameter returns this same object, so a caller's
	 * puts change the config; setChannelParameter stores the caller's Bundle itself, null
	 * included.
	 */
	private Bundle channelParameter                 = new Bundle();
	private String channelAnaDataKey                = "";
	/**
	 * Stays UNKNOWN until setEngineType is called, and orientation likewise stays landscape until
	 * setorientation is called.
	 */
	private SGEngineType engineType                 = SGEngineType.UNKNOWN;
	
	
	
	public boolean isDebugState() {
		return debugState;
	}
	public void setDebugState(boolean debugState) {
		this.debugState = debugState;
	}
	public int getorientation() {
		return orientation;
	}
	public void setorientation(int orientation) {
		this.orientation = orientation;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getSignKey() {
		return signKey;
	}
	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}
	public String getAdvertiseId() {
		return advertiseId;
	}
	public void setAdvertiseId(String advertiseId) {
		this.advertiseId = advertiseId;
	}
	
	public String getChannelAnaDataKey() {
		return channelAnaDataKey;
	}
	
	public void setChannelAnaDataKey(String anaChannel) {
		this.channelAnaDataKey = anaChannel;
	}
	public Bundle getChannelParameter() {
		return channelParameter;
	}
	
	public void setChannelParameter(Bundle param) {
		this.channelParameter = param;
	}
	public SGEngineType getEngineType() {
		return engineType;
	}
	public void setEngineType(SGEngineType engineType) {
		this.engineType = engineType;
	}
}
