/*
 * Clears the back history of a dialog's web view; it touches the WebView, so it must run on the UI
 * thread, where setPayStatus posts it.
 */
package com.bririrex.sdk.webview;

final class ClearHistoryTask implements Runnable
{

    ClearHistoryTask(SGWebviewDlg dialog)
    {
        super();
        this.dialog = dialog;
    }

    final SGWebviewDlg dialog;
    public final void run()
    {
        dialog.webView.clearHistory();
    }
}
