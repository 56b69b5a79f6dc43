package com.bririrex.sdk.webview;

import android.os.Bundle;

public class SGWebviewDlg$DialogListener
{
    public void onCancel()
    {}

    public void onComplete(Bundle paramBundle)
    {}

    public void onError(DialogError paramError)
    {}
}
