/*
 * Shows a name and password form and sends both through submit, with a waiting dialog and
 * TrialAccountResultCallback receiving the reply. layout and submit are package-private hooks that
 * GardaTroSignInFragment overrides to reuse this screen for registering. The forget link opens the
 * reset screen when the layout has one.
 */
package com.gardatro.sdk.view.fragment.user;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

/**
 * 账号登录: account name and password; a refused login shows the server's message and stays.
 */
public class GardaTroAccountLoginFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = GardaTroMainActivity.inflate(inflater, container, layout());
		final EditText name = (EditText) GardaTroMainActivity.find(root, "ly_account_name");
		final EditText password = (EditText) GardaTroMainActivity.find(root, "ly_account_pwd");
		GardaTroMainActivity.find(root, "ly_account_submit").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read at tap time, and the modal dialog appears before the request,
				// so no second tap gets through while it waits.
				submit(name.getText().toString(), password.getText().toString(),
						new TrialAccountResultCallback(GardaTroAccountLoginFragment.this,
								GardaTroProgressDialog.showWaiting(getActivity())));
			}
		});
		View forget = GardaTroMainActivity.find(root, "ly_account_forget");
		// Null when the layout lacks the link, as a subclass's layout may.
		if (forget != null) {
			forget.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((GardaTroMainActivity) getActivity()).goToForgetPwdFragment();
				}
			});
		}
		return root;
	}

	String layout() {
		return "ly_account_login";
	}

	void submit(String name, String password, CommonResult result) {
		GardaTroCore.instance().login(name, password, result);
	}
}
