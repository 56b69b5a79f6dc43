/*
 * WebView subclass that installs the given chrome and page clients when constructed, and applies
 * scrolling, focus, zoom, script and storage settings when setup() is called. The constructor
 * substitutes a plain WebChromeClient when none is passed, while the WebViewClient is installed
 * exactly as given. The storage setters go through SGBridgeReflect, so a setter that the runtime
 * settings class doesn't declare is logged and skipped rather than thrown. setup() needs the
 * context kept in mBrige to locate the database directory.
 */
package com.bririrex.sdk.webview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SGBridgeWebView extends WebView {

	/**
	 * Context from the constructor; setup() uses its application context to find the private
	 * database directory.
	 */
	protected Context mBrige;

    public SGBridgeWebView(Context context, WebChromeClient wcc, WebViewClient wvc) {
        super(context); 

        mBrige = context;

        if (wcc == null) {
            wcc = new WebChromeClient();
        }
        setWebChromeClient(wcc);
        setWebViewClient(wvc);
    }

    public void setup() {
        // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
        setInitialScale(0);
        setVerticalScrollBarEnabled(true);  
        setHorizontalScrollBarEnabled(false); 
        requestFocusFromTouch();
        requestFocus();
        setFocusable(true);

        WebSettings webSetting = getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");	
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);	
        webSetting.setBuiltInZoomControls(true);	
        webSetting.setSupportZoom(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //JavaScriptEnabled
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The reflective setters below are searched for on this runtime class of the settings
        // object.
        Class webSetClz = webSetting.getClass();

        // Layer types exist from API 11, so software rendering is forced only there; any failure
        // is printed and setup goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
            
        //DomStorage & PageCache & DatabaseStorage
        SGBridgeReflect.invokeMethod(webSetClz, webSetting, "setDomStorageEnabled", new Class[]{boolean.class},new Object[]{true});   
        SGBridgeReflect.invokeMethod(webSetClz, webSetting, "setPageCacheCapacity", new Class[]{int.class}, new Object[]{20});
        SGBridgeReflect.invokeMethod(webSetClz, webSetting, "setDatabaseEnabled", new Class[]{boolean.class}, new Object[]{true});

        // getDir creates the private directory if it is absent; its path becomes the WebView's
        // database location.
        String dbPath = mBrige.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        SGBridgeReflect.invokeMethod(webSetClz, webSetting, "setDatabasePath", new Class[]{String.class}, new Object[]{dbPath});
    }

}
