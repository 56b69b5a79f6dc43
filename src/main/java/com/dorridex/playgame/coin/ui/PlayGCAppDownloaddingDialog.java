/*
 * Shows download progress in one static dialog at a time. showProgress creates the dialog on its
 * first call and updates it after that, and hideProgress dismisses it and clears the reference so
 * the next showProgress builds a new one.
 */
package com.dorridex.playgame.coin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorridex.playgame.coin.R;

/**
 * 下载静态工程时的进度框，同一时间只显示一个
 */
public final class PlayGCAppDownloaddingDialog extends Dialog {
    /**
     * Null whenever no dialog is showing; it is set and cleared only by the two static methods.
     */
    private static PlayGCAppDownloaddingDialog sDialog = null;

    private PlayGCAppDownloaddingDialog(Context ctx) {
        super(ctx);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playgc_app_download_progress);
        // The user cannot dismiss it; only hideProgress closes it.
        setCancelable(false);
    }

    /**
     * 显示下载进度，total未知(小于等于0)时不显示百分比
     */
    public static void showProgress(Context ctx, String title, int cur, int total) {
        // The first call's context builds the dialog, and later calls reuse it even from another
        // context until hideProgress.
        if (sDialog == null) {
            sDialog = new PlayGCAppDownloaddingDialog(ctx);
            sDialog.show();
        }
        ((TextView) sDialog.findViewById(R.id.tv_app_name)).setText(title);
        ProgressBar progress = sDialog.findViewById(R.id.pb_app_progress);
        // The bar's maximum follows total on every call, so the total may change during one
        // download.
        progress.setMax(total);
        progress.setProgress(cur);
        ((TextView) sDialog.findViewById(R.id.tv_app_progress_state))
                .setText(total > 0 ? (cur * 100L / total) + "%" : cur / 1024 + "KB");
    }

    public static void hideProgress() {
        if (sDialog != null) {
            sDialog.dismiss();
            // Clearing the reference lets the next showProgress create and show a fresh dialog.
            sDialog = null;
        }
    }
}
