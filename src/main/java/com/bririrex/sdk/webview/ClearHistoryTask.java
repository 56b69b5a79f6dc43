package com.bririrex.sdk.webview;

final class ClearHistoryTask implements Runnable
{

    ClearHistoryTask(SGWebviewDlg paramQWWebviewDlg)
    {
        super();
        this.dialog = paramQWWebviewDlg;
    }

    final SGWebviewDlg dialog;
    public final void run()
    {
        dialog.webView.clearHistory();
    }
}
