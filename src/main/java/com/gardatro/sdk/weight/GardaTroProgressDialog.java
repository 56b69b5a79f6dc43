/*
 * Creates wait dialogs with the ly_loading message; the private constructor leaves createDialog
 * and showWaiting as the only ways to get one.
 */
package com.gardatro.sdk.weight;

import android.app.ProgressDialog;
import android.content.Context;

import com.bririrex.game.utils.SGResourceUtil;

/**
 * The wait dialog shown while a server call runs.
 */
public class GardaTroProgressDialog extends ProgressDialog {
	private GardaTroProgressDialog(Context context) {
		super(context);
	}

	/**
	 * Returns the dialog cancelable and not yet shown.
	 */
	public static GardaTroProgressDialog createDialog(Context context) {
		GardaTroProgressDialog dialog = new GardaTroProgressDialog(context);
		dialog.setMessage(context.getString(SGResourceUtil.getString(context, "ly_loading")));
		return dialog;
	}

	/**
	 * Shows a dialog that stays until the call's callback dismisses it.
	 */
	public static GardaTroProgressDialog showWaiting(Context context) {
		GardaTroProgressDialog dialog = createDialog(context);
		// The back key cannot cancel it.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
