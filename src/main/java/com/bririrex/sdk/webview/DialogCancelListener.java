/*
 * Negative button of the back-press alert in SGWebviewDlg; its click takes no action, so only the
 * alert closes and the web dialog stays open.
 */
package com.bririrex.sdk.webview;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{

    final SGWebviewDlg dialog;

    DialogCancelListener(SGWebviewDlg dialog)
    {
        super();
        this.dialog = dialog;
    }



    public final void onClick(DialogInterface dialogInterface, int which)
    {

    }
}
