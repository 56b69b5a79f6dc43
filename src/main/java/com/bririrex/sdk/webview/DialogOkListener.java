/*
 * Positive button of the back-press alert: it leaves the web dialog and reports the outcome the
 * same way the close button does.
 */
package com.bririrex.sdk.webview;

import android.content.DialogInterface;
import android.os.Bundle;

final class DialogOkListener implements DialogInterface.OnClickListener
{

    final SGWebviewDlg dialog;

    DialogOkListener(SGWebviewDlg dialog)
    {
        super();
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        // A null payStatus means the page never reported, so this is a cancel; 1 sends pay 1000
        // through onComplete, and any other value sends -991018.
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

        // Dismisses the web dialog itself; the alert closes on its own after a button click.
        dialog.dismiss();
    }
}
