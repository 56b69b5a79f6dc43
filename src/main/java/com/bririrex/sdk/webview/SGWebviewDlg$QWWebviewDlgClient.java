package com.bririrex.sdk.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SGWebviewDlg$QWWebviewDlgClient extends WebViewClient
{
    final SGWebviewDlg dialog;



    public SGWebviewDlg$QWWebviewDlgClient(SGWebviewDlg var)
    {
        super();
        this.dialog = var;
    }



    @Override
    public void onPageFinished(WebView wview, String url)
    {
        super.onPageFinished(wview, url);
        dialog.loadingDialog.dismiss();
        dialog.container.setBackgroundColor(0);
        dialog.webView.setVisibility(View.VISIBLE);
        dialog.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView wview, String url, Bitmap bmp)
    {
        super.onPageStarted(wview, url, bmp);
        dialog.loadingDialog.show();
    }


    /**
     * The dialog's page is given as a URL or as HTML; the script bridge is for that page, so a URL
     * page's links load only on its own site (same scheme, host and port).
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url)
    {
        if (dialog.url == null) {
            return false;
        }
        Uri target = Uri.parse(url), page = Uri.parse(dialog.url);
        return !(TextUtils.equals(target.getScheme(), page.getScheme())
                && TextUtils.equals(target.getEncodedAuthority(), page.getEncodedAuthority()));
    }



    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dialog.listener.onError(new DialogError(description, errorCode, failingUrl));
        dialog.dismiss();
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        handler.cancel();
    }
}
