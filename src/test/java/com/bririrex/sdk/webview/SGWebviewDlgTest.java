/*
 * SGWebviewDlg shows a store page in a WebView, from a URL or from HTML, and through its listener
 * reports either "pay" with a status code or a cancel. The page sets the status through the
 * "BririRex" JavaScript interface; closing reports it, while closing with no status, cancelling
 * the first page's loading, or confirming the leave prompt on back reports a cancel. events
 * records the listener calls in order for the final comparisons.
 */
package com.bririrex.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.bririrex.sdk.utils.SGUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SGWebviewDlgTest {
	private final List<String> events = new ArrayList<String>();

	private SGWebviewDlg open(String url, String html) {
		// Each dialog gets an activity of its own, built fully.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SGWebviewDlg dialog = new SGWebviewDlg(activity, url, html, new SGWebviewDlg.DialogListener() {
			@Override
			public void onCancel() {
				events.add("cancel");
			}

			@Override
			public void onComplete(Bundle bundle) {
				events.add("pay " + bundle.getInt("pay"));
			}
		});
		dialog.show();
		return dialog;
	}

	@Test
	public void closeReportsThePayStatusThePageSetOrACancel() throws Exception {
		SGWebviewDlg paid = open("https://pay.example/store", null);
		// With a URL the dialog loads it directly.
		assertEquals("https://pay.example/store", shadowOf(paid.webView).getLastLoadedUrl());
		// Links load in the dialog only on the store's own site, where the bridge is meant for.
		WebViewClient client = shadowOf(paid.webView).getWebViewClient();
		// false keeps a link on the same host in the dialog, while true sends a link to another
		// host out of it.
		assertFalse(client.shouldOverrideUrlLoading(paid.webView, "https://pay.example/card"));
		assertTrue(client.shouldOverrideUrlLoading(paid.webView, "https://other.example/store"));
		// The page sets the status through the dialog's JavaScript interface.
		assertSame(paid, shadowOf(paid.webView).getJavascriptInterface("BririRex"));
		assertTrue(SGWebviewDlg.class.getMethod("setPayStatus", int.class).isAnnotationPresent(JavascriptInterface.class));
		// Setting the status clears the page history, and closing then reports "pay 1000".
		paid.setPayStatus(1);
		assertTrue(shadowOf(paid.webView).wasClearHistoryCalled());
		paid.closeButton.performClick();
		assertFalse(paid.isShowing());

		SGWebviewDlg failed = open(null, "<p>store</p>");
		// Without a URL the HTML is loaded as data.
		assertEquals("<p>store</p>", shadowOf(failed.webView).getLastLoadData().data);
		failed.setPayStatus(0);
		// Status 0 is reported as "pay -991018".
		failed.closeButton.performClick();
		// Closing before any status was set reports a cancel.
		open("https://pay.example/store", null).closeButton.performClick();
		// Cancelling the first page's loading closes the dialog as the close button does.
		SGWebviewDlg loading = open("https://pay.example/store", null);
		loading.loadingDialog.cancel();
		// The dismiss is posted to the main looper, so it is run before checking the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		assertEquals(Arrays.asList("pay 1000", "pay -991018", "cancel", "cancel"), events);
		// Script calls for the page quote their text.
		assertEquals("javascript:f('it\\'s\\n',3)", SGUtils.jsFunc("f", "it's\n", 3));
	}

	@Test
	public void backGoesBackInThePageThenAsksBeforeClosing() {
		SGWebviewDlg dialog = open("https://pay.example/store", null);
		// Two history entries give back a page to go back to, so the first back press shows no
		// prompt.
		shadowOf(dialog.webView).pushEntryToHistory("https://pay.example/store");
		shadowOf(dialog.webView).pushEntryToHistory("https://pay.example/card");
		dialog.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With no page left to go back to, back asks for confirmation before closing.
		dialog.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(confirm).getTitle().toString());
		assertEquals("支付尚未完成，确定离开吗？", shadowOf(confirm).getMessage().toString());
		// The negative button leaves the dialog open and reports nothing.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertTrue(events.isEmpty());

		dialog.onBackPressed();
		// The positive button closes the dialog and reports one cancel.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("cancel"), events);
		assertFalse(dialog.isShowing());
	}
}
