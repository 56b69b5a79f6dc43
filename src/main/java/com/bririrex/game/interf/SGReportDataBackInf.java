/*
 * Single callback receiving the SGResult of a role data report.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * Result of a role data report.
 */
public interface SGReportDataBackInf {
	public void onCallBack(SGResult result);
}
