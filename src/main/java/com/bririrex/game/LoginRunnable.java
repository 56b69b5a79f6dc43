/*
 * Defers a login request. run() passes the captured activity and bundle to the user manager of the
 * captured proxy, and reads that manager only when the task runs.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

final class LoginRunnable implements Runnable {
    private final Activity activity;
    private final Bundle bundle;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    LoginRunnable(SGGameProxyCommon gameProxy, Activity activity, Bundle bundle) {
        super();

        this.gameProxy = gameProxy;
        this.activity = activity;
        this.bundle = bundle;
    }

    /**
     * 线程运行代码
     */
    @Override
    public void run() {
        this.gameProxy.userManager.login(this.activity, this.bundle);
    }
}
