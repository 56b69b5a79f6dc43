package com.bririrex.sdk.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.model.SGConst;
import com.bririrex.sdk.utils.SGUtils;

public class SGWebviewDlg extends Dialog
{
    ImageView closeButton;

    FrameLayout container;

    SGBridgeWebView webView;

    private Context context;

    ProgressDialog loadingDialog;

    String url;
    private String htmlData;

    Integer payStatus = null;

    SGWebviewDlg$DialogListener listener;

    static final float[] portraitPadding = {20f, 60f};
    static final float[] landscapePadding = {40f, 60f};

    static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

    public SGWebviewDlg(Context context, String url,String htmlData, SGWebviewDlg$DialogListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.url = url;
        this.htmlData = htmlData;
        this.listener = listener;
        this.context = context;
    }



    public WebViewClient newWebviewClient() {
        return new SGWebviewDlg$QWWebviewDlgClient(this);
    }



    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            AlertDialog.Builder localAlertDialogBuilder = new AlertDialog.Builder(
                    context);
            localAlertDialogBuilder.setTitle(SGConfig.instance().code2msg("local_tip"));
            localAlertDialogBuilder.setMessage(SGConfig.instance().code2msg("local_store_not_complete"));
            localAlertDialogBuilder.setPositiveButton(SGConfig.instance().code2msg("local_ok"),
                    new DialogOkListener(this));
            localAlertDialogBuilder.setNegativeButton(SGConfig.instance().code2msg("local_cancel"),
                    new DialogCancelListener(this));
            localAlertDialogBuilder.create().show();
        }
    }



    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        this.loadingDialog = new ProgressDialog(getContext());
        this.loadingDialog.requestWindowFeature(1);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setMessage("Loading...");
        this.loadingDialog.setOnCancelListener(new LoadCancelListener(this,this));
        requestWindowFeature(1);
        this.container = new FrameLayout(getContext());
        setCanceledOnTouchOutside(false);
        this.closeButton = new ImageView(getContext());
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.closeButton.setImageBitmap(SGUtils.Bytes2Bimap(SGConst.BYTES_CROSS_IMAGE));
        this.closeButton.setVisibility(View.INVISIBLE);
        this.closeButton.getDrawable().getIntrinsicWidth();

        LinearLayout layout = new LinearLayout(getContext());
        this.webView = new SGBridgeWebView(getContext(), null, newWebviewClient());

        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);

        this.webView.getSettings()
                .setJavaScriptEnabled(true);

        this.webView.addJavascriptInterface(this, "BririRex");

        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);

        if (url != null){
            this.webView.loadUrl(url);
        }
        if (this.htmlData!=null){
            this.webView.loadData(htmlData, "text/html", "UTF-8");
        }
        this.webView.setLayoutParams(fullScreenParams);
        this.webView.setVisibility(View.INVISIBLE);
        layout.setPadding(0, 0, 0, 0);
        layout.addView(this.webView);
        this.container.addView(layout);
        this.container.addView(this.closeButton, new ViewGroup.LayoutParams(-2, -2));
        addContentView(this.container, new ViewGroup.LayoutParams(-1, -1));
    }

    @JavascriptInterface
    public void setPayStatus(int status){
        this.payStatus = status;
        if (1 == this.payStatus){
            ((Activity) this.context).runOnUiThread(new ClearHistoryTask(this));
        }
    }

    /**
     * 覆盖webview的WebViewClient类 在原有webview的WebViewClient基础上进行操作
     * @param wvc
     */
    public void updateWebviewClient(WebViewClient wvc) {
        if(null == wvc){
            webView.setWebViewClient(new SGWebviewDlg$QWWebviewDlgClient(this));
        }else{
            webView.setWebViewClient(wvc);
        }
    }

}
