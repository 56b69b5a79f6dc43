/*
 * Ties Activity lifecycle callbacks to the PlayGC SDK. onCreate initialises PLAYGCWrapper with the
 * activity after the base class has run, and onDestroy closes the PlayGCManager SDK after the base
 * class. The other overrides only defer to the base class.
 */
package com.bririrex.game;

import android.app.Activity;

import com.dorridex.playgame.coin.manager.PlayGCManager;
import com.bririrex.game.utils.SGLog;

public class PLAYGCActivityStubImpl extends SGActivityStubBase {
    private static PLAYGCActivityStubImpl uniqueInstance = null;

    /**
     * Builds the shared instance on the first call and returns that same object on later calls.
     */
    public static PLAYGCActivityStubImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PLAYGCActivityStubImpl();
        }
        return uniqueInstance;
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        SGLog.i("onCreate");
        // The wrapper is initialised after super.onCreate, so the base setup is finished first.
        PLAYGCWrapper.instance().init(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        SGLog.i("onDestroy");
        PlayGCManager.instance().closeSDK();
    }

    @Override
    public void onConfigurationChanged(Activity activity) {
        super.onConfigurationChanged(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

}
