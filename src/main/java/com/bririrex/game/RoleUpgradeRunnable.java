/*
 * Defers a role-upgrade report. run() gives the stored activity and role params to the user
 * manager found through the proxy when the task executes.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.model.SGRoleParam;

/**
 * 角色升级
 */
final class RoleUpgradeRunnable implements Runnable {
    private final Activity activity;
    private final SGRoleParam roleParam;
    final SGGameProxyCommon gameProxy;

    RoleUpgradeRunnable(SGGameProxyCommon gameProxy, Activity activity, SGRoleParam roleParam) {
        super();

        this.gameProxy = gameProxy;
        this.activity = activity;
        this.roleParam = roleParam;
    }

    @Override
    public void run() {
        this.gameProxy.userManager.roleUpgrade(this.activity, this.roleParam);
    }
}
