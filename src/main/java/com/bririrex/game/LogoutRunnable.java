/*
 * Defers a logout request. run() hands the stored activity and bundle to the proxy's user manager,
 * which is looked up when the task runs rather than at construction.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * 退出线程
 */
final class LogoutRunnable implements Runnable {
    private final Activity activity;
    private final Bundle bundle;
    final SGGameProxyCommon gameProxy;

    LogoutRunnable(SGGameProxyCommon gameProxy, Activity activity, Bundle bundle) {
        super();

        this.gameProxy = gameProxy;
        this.activity = activity;
        this.bundle = bundle;
    }


    /**
     * 执行
     */
    @Override
    public void run() {
        this.gameProxy.userManager.logout(this.activity, this.bundle);
    }

}
