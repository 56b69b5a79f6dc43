/*
 * On click, shows a progress dialog that cannot be cancelled and asks GardaTroCore for a trial
 * account. The dialog is passed to TrialAccountResultCallback, which closes it.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class TrialAccountClickListener implements View.OnClickListener {

	final GardaTroFastJoinFragment fragment;

	TrialAccountClickListener(GardaTroFastJoinFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		GardaTroProgressDialog pgDialog = GardaTroProgressDialog.createDialog(this.fragment.getActivity());
		// The user cannot dismiss the dialog, so only the callback closes it.
		pgDialog.setCancelable(false);
		pgDialog.show();

		GardaTroCore.instance().trialAccount(this.fragment.getActivity(),
				new TrialAccountResultCallback(this.fragment, pgDialog));
	}

}
