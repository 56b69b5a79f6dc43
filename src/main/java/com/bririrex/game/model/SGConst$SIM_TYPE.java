package com.bririrex.game.model;

/**
 * SIM carrier kinds. UNKNOWN and NONE are separate values.
 */
public enum SGConst$SIM_TYPE {
	CMCC, CUCC, CTCC, UNKNOWN, NONE
}
