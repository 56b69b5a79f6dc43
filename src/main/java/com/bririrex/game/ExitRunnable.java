/*
 * Defers an exit request. The proxy, activity and exit callback are captured at construction, and
 * run() hands the activity and callback to the proxy's exiter.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;

/**
 * 运行退出
 */
final class ExitRunnable implements Runnable {
    private final Activity activity;
    private final SGExitCallbackInf exitCallback;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    ExitRunnable(SGGameProxyCommon proxyCommon, Activity activity, SGExitCallbackInf exitCallback) {
        super();

        this.gameProxy = proxyCommon;
        this.activity = activity;
        this.exitCallback = exitCallback;
    }

    /**
     * 运行
     */
    @Override
    public void run() {
        // The exiter is looked up through the proxy at run time, and the callback is passed on
        // exactly as it was given.
        this.gameProxy.exiter.exit(this.activity, this.exitCallback);
    }
}
