/*
 * Lists the game activity's lifecycle callbacks and its activity results for an implementation to
 * receive; each call passes the activity, and onActivityResult also passes the request code,
 * result code and intent.
 */
package com.gardatro.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * The game activity's lifecycle, handed on to the SDK.
 */
public interface IGardaTroGameLifecycle {
	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
