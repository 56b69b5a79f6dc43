/*
 * When run, shows a fixed toast on the stored context through SGToast.showMessage. It reads no
 * other state, so it can be posted to any thread that may show toasts.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.sdk.utils.SGToast;

final class NoServerIdToastRunnable implements Runnable {
    private final Context context;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    NoServerIdToastRunnable(SGGameProxyCommon gameProxy, Context context) {
        super();

        this.gameProxy = gameProxy;
        this.context = context;
    }

    /**
     * 提示没有配置用户ID或服务器ID
     */
    @Override
    public void run() {
        SGToast.showMessage(this.context, "没有配置用户ID或服务器ID");
    }

}
