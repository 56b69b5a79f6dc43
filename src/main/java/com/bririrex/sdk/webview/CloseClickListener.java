package com.bririrex.sdk.webview;

import android.os.Bundle;
import android.view.View;

final class CloseClickListener implements View.OnClickListener
{

    final SGWebviewDlg dialog;

    CloseClickListener(SGWebviewDlg paramQWWebviewDlg)
    {
        super();
        this.dialog = paramQWWebviewDlg;
    }

    public final void onClick(View view)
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
