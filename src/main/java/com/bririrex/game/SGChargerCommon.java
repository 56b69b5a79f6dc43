/*
 * Every charger inherits an empty string as its channel pay parameters, so a subclass needs only
 * the fixed and unfixed payments.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGChargerInf;
import com.bririrex.game.model.SGPayParam;

/**
 * Base of the channels' chargers. A channel that sends nothing of its own with the frame
 * server's order request keeps the empty parameters given here.
 */
public abstract class SGChargerCommon implements SGChargerInf {
	@Override
	public String getChannelPayParams(SGPayParam payParam) {
		return "";
	}
}
