/*
 * The contract every channel charger fulfils: it supplies its order-request fields and takes fixed
 * or unfixed payments.
 */
package com.bririrex.game.interf;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * A channel's payment.
 */
public interface SGChargerInf {
	/**
	 * The channel's part of the frame server's order request.
	 */
	public String getChannelPayParams(SGPayParam payParam);

	public void payFixed(Context context, SGPayParam payParam);

	public void payUnFixed(Context context, SGPayParam payParam);
}
