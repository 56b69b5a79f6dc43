package com.bririrex.game;

import android.app.Activity;

import com.dorridex.playgame.coin.manager.PlayGCManager;
import com.bririrex.game.utils.SGLog;

public class PLAYGCActivityStubImpl extends SGActivityStubBase {
    private static PLAYGCActivityStubImpl uniqueInstance = null;

    /**
     * Lazily created and not synchronized, so only call it from one thread, such as the main
     * thread.
     */
    public static PLAYGCActivityStubImpl instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PLAYGCActivityStubImpl();
        }
        return uniqueInstance;
    }

    @Override
    public void onCreate(Activity paramActivity) {
        super.onCreate(paramActivity);
        SGLog.i("onCreate");
        // The PLAYGC wrapper is initialized after the base class has handled onCreate.
        PLAYGCWrapper.instance().init(paramActivity);
    }

    @Override
    public void onDestroy(Activity paramActivity) {
        super.onDestroy(paramActivity);
        SGLog.i("onDestroy");
        // The PlayGCManager SDK is closed after the base class has handled onDestroy.
        PlayGCManager.instance().closeSDK();
    }

    @Override
    public void onConfigurationChanged(Activity paramActivity) {
        super.onConfigurationChanged(paramActivity);
    }

    @Override
    public void onPause(Activity paramActivity) {
        super.onPause(paramActivity);
    }

    @Override
    public void onResume(Activity paramActivity) {
        super.onResume(paramActivity);
    }

}
