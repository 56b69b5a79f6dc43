/*
 * Exposes configuration, init flags and the current user as public static fields with no locking,
 * and offers clear to reset part of them.
 */
package com.bririrex.game.model;

import android.content.res.Configuration;
import android.os.Bundle;

import com.bririrex.game.config.SGEngineType;

/**
 * Process-wide mutable state shared by the game layer and channel code such as GARDATROWrapper.
 */
public class SGVar {
	public     static Bundle extBundle           = new Bundle();          
	public     static boolean applicationInit    = false;
	public     static boolean onCreateCalled     = false;
	public     static boolean onResumeCalled     = false;
	
	public     static String location            = "";
	public     static String productId           = "";
	public     static String advertiseId         = "";
	public     static String adChannelChildId    = "";
	public     static String partner             = "";
	public     static String serverId            = "";
	public     static String channel             = "";
	public     static Bundle snsChannelParameter = new Bundle();
	public     static boolean platformHasInit    = false;
	public     static boolean serverHasInit      = false;
	/**
	 * clear swaps in a new SGUser, so code holding the old reference keeps the old user's data.
	 */
	public     static SGUser  meUser             = new SGUser();
	public     static boolean enableDebug        = false; 
	public     static SGEngineType engineType      = SGEngineType.UNKNOWN;
	public     static String dataAnaChannel      = "";
	public     static String orderID             = "";
	public     static String productName         = "";
	public     static String serverName          = "";
	public     static String coinName            = "";
	public     static String facebookAppId       = "";
	/**
	 * Defaults to landscape. GARDATROWrapper passes only the value 1 as portrait.
	 */
	public     static int orientation            = Configuration.ORIENTATION_LANDSCAPE;
	public     static SGGameConfig gameConfig    = new SGGameConfig();
	public     static String signKey             = ""; 
	public     static String version 			 = "";
	
	/**
	 * Leaves advertiseId, adChannelChildId, partner, platformHasInit, dataAnaChannel, orderID,
	 * productName, serverName, coinName, facebookAppId, orientation, gameConfig, signKey and
	 * version as they are.
	 */
	public static void clear() {
		applicationInit    = false;
		onCreateCalled	   = false;
		onResumeCalled	   = false;
		location           = "";
		productId          = "";
		serverId           = "";
		// Replaced with a new Bundle, so earlier holders keep the old contents, whereas extBundle
		// below is emptied in place and every holder sees it empty.
		snsChannelParameter= new Bundle();
		serverHasInit	   = false;
		meUser             = new SGUser();
		enableDebug        = false;
		channel            = "";
		engineType         = SGEngineType.UNKNOWN;
		extBundle.clear();
	}
}
