/*
 * Constants used across the SDK: the debug request key, the web dialog's close-button image bytes
 * and the SIM carrier kinds.
 */
package com.bririrex.game.model;

/**
 * Constants shared by the SDK.
 */
public class SGConst {
	/**
	 * Request key that marks a debug build, as in the frame server's login data.
	 */
	public static final String IS_DEBUG = "is_debug";

	/**
	 * The web dialog's close button: a plain 24x24 dark grey square (PNG).
	 */
	public static final byte[] BYTES_CROSS_IMAGE = { -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13,
			73, 72, 68, 82, 0, 0, 0, 24, 0, 0, 0, 24, 8, 6, 0, 0, 0, -32, 119, 61, -8, 0, 0, 0, 37,
			73, 68, 65, 84, 120, -38, 99, 72, 72, 72, -8, 79, 75, -52, 48, 106, -63, -88, 5, -93,
			22, -116, 90, 48, 106, -63, -88, 5, -93, 22, -116, 90, 48, 52, 44, 0, 0, 90, -26, -59,
			-3, -47, 63, -57, -73, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };

	/**
	 * SIM carrier kinds. UNKNOWN and NONE are separate values.
	 */
	public enum SIM_TYPE {
		/**
		 * A new carrier should go after NONE, so that the ordinals of the five existing values
		 * stay the same.
		 */
		CMCC, CUCC, CTCC, UNKNOWN, NONE
	}
}
