package com.bririrex.sdk.webview;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{

    final SGWebviewDlg dialog;

    DialogCancelListener(SGWebviewDlg paramQWWebviewDlg)
    {
        super();
        this.dialog = paramQWWebviewDlg;
    }



    public final void onClick(DialogInterface arg1, int arg2)
    {

    }
}
