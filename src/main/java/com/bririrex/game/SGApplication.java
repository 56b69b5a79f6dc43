/*
 * Application subclass that logs a marker line when the process creates it, then leaves the rest
 * to the framework.
 */
package com.bririrex.game;

import android.app.Application;
import android.content.Context;

import com.bririrex.game.utils.SGLog;

public class SGApplication extends Application {
	
	@Override
    public void onCreate() {
		SGLog.i("============SGApplication play_gc  onCreate==================");
		super.onCreate();
	};

	@Override
	protected void attachBaseContext(Context base) {
		
		super.attachBaseContext(base);

	}

}
