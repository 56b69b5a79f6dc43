/*
 * Defers a role-creation report. When run, it hands the captured activity and role params to the
 * user manager that the proxy holds at that moment, without changing them.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.model.SGRoleParam;

final class RoleCreateRunnable implements Runnable {
    private final Activity activity;
    private final SGRoleParam roleParam;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    RoleCreateRunnable(SGGameProxyCommon gameProxy, Activity activity, SGRoleParam roleParam) {
        super();

        this.gameProxy = gameProxy;
        this.activity = activity;
        this.roleParam = roleParam;
    }

    /**
     * 运行在线程中的
     */
    @Override
    public void run() {
        this.gameProxy.userManager.roleCreate(this.activity, this.roleParam);
    }
}
