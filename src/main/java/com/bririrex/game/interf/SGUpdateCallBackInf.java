/*
 * Hands the caller an UpdateInfo once the version check is done.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.UpdateInfo;

/**
 * Result of a version update check.
 */
public interface SGUpdateCallBackInf {
	public void onResult(UpdateInfo info);
}
