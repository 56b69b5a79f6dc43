/*
 * Shows one FloatView through the window manager from onCreate to onDestroy, placed by
 * GardaTroGameSDK.windowParams.
 */
package com.gardatro.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import com.bririrex.game.utils.SGResourceUtil;
import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.weight.FloatView;

/**
 * Keeps the float button on screen while it runs: showFloat and onRestart start it, hideFloat
 * and onStop stop it.
 */
public class GardaTroFloatService extends Service {
	private FloatView floatView;

	private WindowManager windowManager() {
		// The application context's window manager serves both addView and removeView, so the view
		// is removed by the same manager that added it.
		return (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		floatView = new FloatView(this);
		floatView.setImageResource(SGResourceUtil.getDrawable(this, "ly_float"));
		windowManager().addView(floatView, GardaTroGameSDK.windowParams);
	}

	@Override
	public void onDestroy() {
		windowManager().removeView(floatView);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started and stopped, not bound.
		return null;
	}
}
