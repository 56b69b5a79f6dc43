/*
 * Callers can ask whether a channel exit view exists before calling exit.
 */
package com.bririrex.game.interf;

import android.app.Activity;

/**
 * A channel's exit view.
 */
public interface SGExiterInf {
	public boolean has3rdExitView(Activity activity);

	public void exit(Activity activity, SGExitCallbackInf callback);
}
