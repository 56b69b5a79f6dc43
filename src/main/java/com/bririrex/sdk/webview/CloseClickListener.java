/*
 * Handles the close button of SGWebviewDlg by reporting the outcome to the dialog's listener
 * according to payStatus, then dismissing the dialog.
 */
package com.bririrex.sdk.webview;

import android.os.Bundle;
import android.view.View;

final class CloseClickListener implements View.OnClickListener
{

    final SGWebviewDlg dialog;

    CloseClickListener(SGWebviewDlg dialog)
    {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        // No status was set by the page script, so closing counts as a cancel; status 1 sends pay
        // code 1000 through onComplete, and any other status sends -991018.
        if (dialog.payStatus == null)
            dialog.listener.onCancel();
        else
        {
            if (1 == dialog.payStatus)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("pay", 1000);
                dialog.listener.onComplete(bundle);
            }
            else
            {
                Bundle bundle = new Bundle();
                bundle.putInt("pay", -991018);
                dialog.listener.onComplete(bundle);
            }
        }

        dialog.dismiss();
    }
}
