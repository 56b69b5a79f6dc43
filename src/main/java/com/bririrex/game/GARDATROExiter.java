/*
 * Answers every exit request by reporting that no third-party exit view exists, and has3rdExitView
 * agrees by always returning false.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

/**
 * GardaTro shows no exit view of its own.
 */
public class GARDATROExiter implements SGExiterInf {
	private static GARDATROExiter instance = null;
	public static GARDATROExiter getInstance() {
		if(instance == null) {
			instance = new GARDATROExiter();
		}
		return instance;
	}
	@Override
	public void exit(final Activity activity, final SGExitCallbackInf exitCallback) {
		// With a null callback, exit does nothing at all.
		if (exitCallback!=null) exitCallback.onNo3rdExiterProvide();
	}
	@Override
	public boolean has3rdExitView(Activity activity) {
		return false;
	}
}
