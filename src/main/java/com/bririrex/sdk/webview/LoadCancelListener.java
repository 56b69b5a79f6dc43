/*
 * Runs when the loading spinner is cancelled, for example by the back key: it stops the page load
 * and hides the spinner.
 */
package com.bririrex.sdk.webview;

import android.content.DialogInterface;

final class LoadCancelListener implements DialogInterface.OnCancelListener
{

    final SGWebviewDlg dialog;
    /**
     * SGWebviewDlg passes itself for both arguments; this is the dialog that is reported on and
     * closed.
     */
    private final SGWebviewDlg cancelDialog;

    LoadCancelListener(SGWebviewDlg dialog,SGWebviewDlg cancelDialog)
    {
        super();
        this.dialog = dialog;
        this.cancelDialog = cancelDialog;
    }



    public final void onCancel(DialogInterface dialogInterface)
    {
        this.dialog.webView.stopLoading();
        this.dialog.loadingDialog.dismiss();
        // With no earlier page to return to, the dialog would be left blank, so it is closed
        // instead.
        if(!this.dialog.webView.canGoBack()){
            // Closes as the close button does, so the listener hears the pay status or the cancel.
            new CloseClickListener(cancelDialog).onClick(null);
        }
    }
}
