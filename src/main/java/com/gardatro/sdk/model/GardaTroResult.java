/*
 * Wraps an SGResult by copying its code, message and local message, so SDK callbacks receive a
 * GardaTro type.
 */
package com.gardatro.sdk.model;

import com.bririrex.game.model.SGResult;

/**
 * A GardaTro server's status and message; the SDK shares the SG codes (1000 is success).
 */
public class GardaTroResult extends SGResult {
	public GardaTroResult(SGResult result) {
		super(result.getCode(), result.getMsg(), result.getMsgLocal());
	}
}
