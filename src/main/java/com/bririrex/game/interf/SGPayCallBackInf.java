/*
 * Stored in SGPayParam and handed the SGResult of a payment.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * Pay result.
 */
public interface SGPayCallBackInf {
	public void onPay(SGResult result);
}
