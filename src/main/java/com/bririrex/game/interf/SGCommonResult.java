/*
 * Base for asynchronous SDK results; a subclass implements only the two-argument form.
 */
package com.bririrex.game.interf;

import android.os.Bundle;

import com.bririrex.game.model.SGResult;

/**
 * Result of an SDK call. The one-argument form hands on to the two-argument one with an empty
 * bundle, so a caller overrides only the latter.
 */
public abstract class SGCommonResult {
	public void onComplete(SGResult result) {
		// A fresh, empty Bundle, never null, so an override can read it without a check.
		onComplete(result, new Bundle());
	}

	public abstract void onComplete(SGResult result, Bundle bundle);
}
