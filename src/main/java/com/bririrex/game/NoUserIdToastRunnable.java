/*
 * Each call to run() shows one fixed toast through SGToast on the context given at construction.
 * The proxy reference is only stored, and the message text does not vary.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.sdk.utils.SGToast;

/**
 * 没有配置用户ID或服务器ID
 */
final class NoUserIdToastRunnable implements Runnable {
    private final Context context;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    NoUserIdToastRunnable(SGGameProxyCommon gameProxy, Context context) {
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
