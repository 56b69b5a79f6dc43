package com.bririrex.game;

import android.app.Activity;

import com.gardatro.sdk.GardaTroGameSDK;

/**
 * Forwards each activity lifecycle event to the GardaTro SDK, always after the base stub has handled
 * it.
 */
public class GARDATROActivityStubImpl extends SGActivityStubBase {
	private static GARDATROActivityStubImpl instance = null;
	/**
	 * Lazily creates one shared instance on the first call.
	 */
	public static GARDATROActivityStubImpl getInstance() {
		if(instance == null) {
			instance = new GARDATROActivityStubImpl();
		}
		return instance;
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		//回调到SDK的onCreate中 
		GardaTroGameSDK.getInstance().onCreate(activity);
		// SDK setup starts only after the SDK has received onCreate. The init result arrives later
		// through GARDATROCallBackHandler.
		GARDATROWrapper.instance().initSdk(activity);
	}
	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		GardaTroGameSDK.getInstance().onStart(activity);
	}
	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		//回调到SDK的onRestart中
		GardaTroGameSDK.getInstance().onRestart(activity);
	}
	@Override
	public void onResume(Activity activity) {
                super.onResume(activity);
        	//回调到SDK的onResume中
		GardaTroGameSDK.getInstance().onResume(activity);
                 
        }
	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		//回调到SDK的onStop中
		GardaTroGameSDK.getInstance().onStop(activity);	
	}
	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		//回调到SDK的onPause中
		GardaTroGameSDK.getInstance().onPause(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		//回调到SDK的onDestroy中
		GardaTroGameSDK.getInstance().onDestroy(activity);
	}
}
