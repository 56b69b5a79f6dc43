package com.bririrex.sdk.webview;

import android.content.DialogInterface;
import android.os.Bundle;

final class DialogOkListener implements DialogInterface.OnClickListener
{

    final SGWebviewDlg dialog;

    DialogOkListener(SGWebviewDlg var)
    {
        super();
        this.dialog = var;
    }

    public final void onClick(DialogInterface anInterface, int ind)
    {
        if (dialog.payStatus == null)
            dialog.listener.onCancel();
        else
        {
            if (1 == dialog.payStatus)
            {
                Bundle localBundle = new Bundle();
                localBundle.putInt("pay", 1000);
                dialog.listener.onComplete(localBundle);
            }
            else
            {
                Bundle localBundle = new Bundle();
                localBundle.putInt("pay", -991018);
                dialog.listener.onComplete(localBundle);
            }
        }

        dialog.dismiss();
    }
}
