/*
 * Lifecycle hooks that a channel implements so it can follow the game's activity and application
 * events. Each hook receives the activity, except onNewIntent, which receives only the intent.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle hooks of a channel, called by SGGameProxyCommon.
 */
public interface SGActivityStubInf {
	public void applicationDestroy(Activity activity);

	/**
	 * Runs once at application start, as opposed to the per-activity onCreate.
	 */
	public void applicationInit(Activity activity);

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public void onConfigurationChanged(Activity activity);

	public void onCreate(Activity activity);

	public void onDestroy(Activity activity);

	/**
	 * An implementation that needs an activity here must keep one from an earlier hook.
	 */
	public void onNewIntent(Intent intent);

	public void onPause(Activity activity);

	public void onRestart(Activity activity);

	public void onResume(Activity activity);

	public void onStart(Activity activity);

	public void onStop(Activity activity);
}
