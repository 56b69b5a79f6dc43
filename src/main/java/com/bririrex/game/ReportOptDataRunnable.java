/*
 * Defers the reporting of role data. run() passes the stored activity and role params to the
 * proxy's user manager, which is looked up only when the task runs.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.model.SGRoleParam;

/**
 * 上报数据
 */
final class ReportOptDataRunnable implements Runnable {
    private final Activity activity;
    private final SGRoleParam roleParam;
    final SGGameProxyCommon gameProxy;

    ReportOptDataRunnable(SGGameProxyCommon gameProxy, Activity activity, SGRoleParam roleParam) {
        super();

        this.gameProxy = gameProxy;
        this.activity = activity;
        this.roleParam = roleParam;
    }

    @Override
    public void run() {
        this.gameProxy.userManager.reportOptData(this.activity, this.roleParam);
    }
}
