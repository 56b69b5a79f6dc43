/*
 * Forwards the host activity's lifecycle calls to the SGStatSDK singleton and records in SGVar
 * that application init, onCreate and onResume have run. onStart, onActivityResult,
 * onConfigurationChanged and onNewIntent do nothing here.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;

import com.bririrex.game.interf.SGActivityStubInf;
import com.bririrex.game.model.SGVar;

public class SGActivityStubBase implements SGActivityStubInf {

	@Override
	public void applicationDestroy(Activity activity) {
		SGStatSDK.getInstance().applicationDestroy(activity);
	}

	@Override
	public void applicationInit(Activity activity) {
		// The flag is set before SGStatSDK is called, so it already reads true while the stat SDK
		// handles the call.
		SGVar.applicationInit =true;
		SGStatSDK.getInstance().applicationInit(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Activity activity) {
	}

	@Override
	public void onCreate(Activity activity) {
		// This class only sets these flags and never clears them.
		SGVar.onCreateCalled = true;
		SGStatSDK.getInstance().onCreate(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		SGStatSDK.getInstance().onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause(Activity activity) {
		SGStatSDK.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		SGStatSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		SGVar.onResumeCalled = true;
		SGStatSDK.getInstance().onResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
		SGStatSDK.getInstance().onStop(activity);
	}

}
