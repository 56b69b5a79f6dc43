/*
 * Forwards the game's lifecycle events to the shared SGDataCenter and keeps no state of its own
 * beyond the one lazily made instance. applicationInit must come first to start uploads and log
 * activation, and applicationDestroy ends posting. The per-activity callbacks pass resume, pause
 * and destroy straight on, while restart and stop do nothing.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.sdk.storage.SGDataCenter;

/**
 * Lifecycle statistics: the events go into the storage data center, which uploads them in
 * batches.
 */
public class SGStatSDK {
	/**
	 * Created on the first getInstance call and then reused for the life of the process.
	 */
	private static SGStatSDK instance = null;

	public static SGStatSDK getInstance() {
		if (instance == null) {
			instance = new SGStatSDK();
		}
		return instance;
	}

	/**
	 * Starts the data center's uploads and logs the activation.
	 */
	public void applicationInit(Activity activity) {
		// The application context outlives the activity, so keeping it does not keep the activity
		// alive.
		SGDataCenter.getInstance().init(activity.getApplicationContext(), 50, 10000);
		SGDataCenter.getInstance().logActive();
	}

	public void applicationDestroy(Activity activity) {
		// Stops the data center's posting.
		SGDataCenter.getInstance().stopPost();
	}

	/**
	 * Gives the data center its context, so the events below can be kept even without
	 * applicationInit.
	 */
	public void onCreate(Activity activity) {
		SGDataCenter.getInstance().init(activity.getApplicationContext());
	}

	public void onResume(Activity activity) {
		SGDataCenter.getInstance().onResume();
	}

	public void onPause(Activity activity) {
		SGDataCenter.getInstance().onPause();
	}

	public void onDestroy(Activity activity) {
		SGDataCenter.getInstance().onDestroy();
	}

	public void onRestart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}
}
