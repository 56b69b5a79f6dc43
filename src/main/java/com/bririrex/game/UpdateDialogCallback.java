/*
 * Wraps an update callback so that the progress dialog shown during the update check closes before
 * the result is passed on. A null dialog or a null inner callback is skipped.
 */
package com.bririrex.game;

import android.app.ProgressDialog;

import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.UpdateInfo;

final class UpdateDialogCallback implements SGUpdateCallBackInf {
    private final SGUpdateCallBackInf callback;
    private final ProgressDialog progressDialog;
    final SGGameProxyCommon gameProxy;

    /**
     * 主构造函数
     */
    UpdateDialogCallback(SGGameProxyCommon gameProxy,
                         ProgressDialog progressDialog, SGUpdateCallBackInf callback) {
        super();

        this.gameProxy = gameProxy;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    /**
     * 收到更新结果
     */
    @Override
    public void onResult(UpdateInfo info) {
        // Because of the isShowing check, a dialog that was already closed is left alone.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
        }
        if (this.callback != null) {
            this.callback.onResult(info);
        }
    }
}
