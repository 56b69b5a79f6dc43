/*
 * Full-screen translucent dialog that shows a web page, given as a URL or as HTML, and reports the
 * pay status that the page sets to a DialogListener. onCreate builds the views, exposes this
 * dialog to page scripts as BririRex so they can call setPayStatus, and starts the load. The web
 * view and close button stay hidden until QWWebviewDlgClient sees a page finish. The close button,
 * the back-press alert and a cancelled loading spinner all end in the same report, onCancel when
 * no status was set and otherwise onComplete with a pay code, while load errors go to onError and
 * dismiss the dialog.
 */
package com.bririrex.sdk.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.model.SGConst;
import com.bririrex.sdk.utils.SGUtils;

public class SGWebviewDlg extends Dialog
{
    /**
     * Kept invisible until a page finishes, so it can't be used while the first page loads.
     */
    ImageView closeButton;

    /**
     * Holds the web view's layout with the close button added after it, so the button is drawn on
     * top.
     */
    FrameLayout container;

    SGBridgeWebView webView;

    private Context context;

    /**
     * Shown on every page start and dismissed on every page finish; cancelling it runs
     * LoadCancelListener.
     */
    ProgressDialog loadingDialog;

    String url;
    private String htmlData;

    /**
     * Null until the page calls setPayStatus; it is written from the WebView's script thread and
     * read on the UI thread by the close paths.
     */
    Integer payStatus = null;

    /**
     * Must not be null: every close and error path calls it without a check.
     */
    DialogListener listener;

    static final float[] portraitPadding = {20f, 60f};
    static final float[] landscapePadding = {40f, 60f};

    /**
     * Shared by all instances as the web view's layout parameters; FILL_PARENT is the older name
     * of MATCH_PARENT.
     */
    static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

    /**
     * Either url or htmlData may be null; if both are set, onCreate starts the URL load and then
     * the HTML load.
     */
    public SGWebviewDlg(Context context, String url,String htmlData, DialogListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.url = url;
        this.htmlData = htmlData;
        this.listener = listener;
        this.context = context;
    }



    /**
     * onCreate installs its client from here, so a subclass can override this to supply its own.
     */
    public WebViewClient newWebviewClient() {
        return new QWWebviewDlgClient(this);
    }



    @Override
    public void onBackPressed() {
        // Back first walks the web history; only on the first page does it ask, through an alert,
        // whether to leave.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            // The caller's context must be able to host a dialog; setPayStatus also casts it to
            // Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            builder.setTitle(SGConfig.instance().code2msg("local_tip"));
            builder.setMessage(SGConfig.instance().code2msg("local_store_not_complete"));
            builder.setPositiveButton(SGConfig.instance().code2msg("local_ok"),
                    new DialogOkListener(this));
            builder.setNegativeButton(SGConfig.instance().code2msg("local_cancel"),
                    new DialogCancelListener(this));
            builder.create().show();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The spinner's cancel listener gets this dialog twice, once as the view to stop and once
        // as the dialog to close.
        this.loadingDialog = new ProgressDialog(getContext());
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setMessage("Loading...");
        this.loadingDialog.setOnCancelListener(new LoadCancelListener(this,this));
        // Must come before addContentView below, since window features can't be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.container = new FrameLayout(getContext());
        setCanceledOnTouchOutside(false);
        this.closeButton = new ImageView(getContext());
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        // The close icon bitmap is decoded from bytes held in SGConst.
        this.closeButton.setImageBitmap(SGUtils.Bytes2Bimap(SGConst.BYTES_CROSS_IMAGE));
        this.closeButton.setVisibility(View.INVISIBLE);
        this.closeButton.getDrawable().getIntrinsicWidth();

        LinearLayout layout = new LinearLayout(getContext());
        // A null chrome client makes SGBridgeWebView use a default WebChromeClient; only the
        // settings applied below take effect here, not those of setup().
        this.webView = new SGBridgeWebView(getContext(), null, newWebviewClient());

        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);

        this.webView.getSettings()
                .setJavaScriptEnabled(true);

        // Page scripts reach setPayStatus through this name; only methods marked
        // @JavascriptInterface are exposed on current platform levels.
        this.webView.addJavascriptInterface(this, "BririRex");

        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);

        // Loads start while the view is still invisible; QWWebviewDlgClient reveals it once a page
        // finishes.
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
        this.container.addView(this.closeButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addContentView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
        // A null client restores the dialog's own QWWebviewDlgClient, which drives the spinner,
        // visibility and error reporting; any other client replaces all of that.
        if(null == wvc){
            webView.setWebViewClient(new QWWebviewDlgClient(this));
        }else{
            webView.setWebViewClient(wvc);
        }
    }

    /**
     * Callbacks with empty defaults, so callers override only the ones they need; each close or
     * error path calls exactly one of them.
     */
    public static class DialogListener
    {
        public void onCancel()
        {}

        public void onComplete(Bundle values)
        {}

        public void onError(DialogError error)
        {}
    }

    /**
     * Ties page events to the dialog: spinner on start, reveal on finish, error reporting, and
     * keeping links on the page's own site.
     */
    public static class QWWebviewDlgClient extends WebViewClient
    {
        final SGWebviewDlg dialog;



        public QWWebviewDlgClient(SGWebviewDlg dialog)
        {
            super();
            this.dialog = dialog;
        }



        @Override
        public void onPageFinished(WebView wview, String url)
        {
            super.onPageFinished(wview, url);
            // Every finished page, including later navigations, hides the spinner and shows the
            // page and the close button.
            dialog.loadingDialog.dismiss();
            dialog.container.setBackgroundColor(Color.TRANSPARENT);
            dialog.webView.setVisibility(View.VISIBLE);
            dialog.closeButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView wview, String url, Bitmap bmp)
        {
            super.onPageStarted(wview, url, bmp);
            // Each page start, not only the first, shows the spinner again.
            dialog.loadingDialog.show();
        }


        /**
         * The dialog's page is given as a URL or as HTML; the script bridge is for that page, so a URL
         * page's links load only on its own site (same scheme, host and port).
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url)
        {
            // HTML-only content has no site to compare with, so every link loads in the view.
            if (dialog.url == null) {
                return false;
            }
            // Returning true stops the load and opens nothing else, so an off-site link does
            // nothing; the encoded authority includes any user info and explicit port, so a host
            // written with its default port counts as different.
            Uri target = Uri.parse(url), page = Uri.parse(dialog.url);
            return !(TextUtils.equals(target.getScheme(), page.getScheme())
                    && TextUtils.equals(target.getEncodedAuthority(), page.getEncodedAuthority()));
        }



        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // This four-argument form is called for failures of the main page, so a failed
            // subresource doesn't close the dialog.
            super.onReceivedError(view, errorCode, description, failingUrl);
            dialog.listener.onError(new DialogError(description, errorCode, failingUrl));
            dialog.dismiss();
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any certificate error cancels that load instead of proceeding.
            handler.cancel();
        }
    }
}
