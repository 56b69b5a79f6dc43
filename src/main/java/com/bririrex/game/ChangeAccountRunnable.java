/*
 * Wraps an account switch so it can be posted as a Runnable. When it runs, it passes the stored
 * activity and bundle unchanged to the proxy's user manager.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * 用于切换账号
 */
final class ChangeAccountRunnable implements Runnable {
    private final Activity activity;
    private final Bundle bundle;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    ChangeAccountRunnable(SGGameProxyCommon gameProxy, Activity activity, Bundle bundle) {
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
        // The user manager is read from the proxy when the task runs, not when the task is built,
        // so it uses whatever manager the proxy holds at that moment.
        this.gameProxy.userManager.changeAccount(this.activity, this.bundle);
    }
}
