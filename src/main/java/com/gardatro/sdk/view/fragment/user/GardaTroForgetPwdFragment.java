/*
 * Drives the password reset. The send button asks the server for a code for the typed account, the
 * submit button sends the account, code and new password, and each reply goes through Reply. A
 * sent code starts the countdown by giving countdownHandler message 1 with 60 seconds. A
 * successful reset shows a toast and then returns to account login with the back stack cleared.
 */
package com.gardatro.sdk.view.fragment.user;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bririrex.game.utils.SGResourceUtil;
import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

/**
 * 忘记密码: the account's reset code comes by SMS (resend after a countdown), then the new password
 * is set and account login opens again.
 */
public class GardaTroForgetPwdFragment extends Fragment {
	/**
	 * Seconds before the code can be sent again.
	 */
	private static final int COUNTDOWN = 60;
	/**
	 * Package-private, like resendButton, countdownHandler and setCountdownText, so classes in
	 * this package that are given the fragment can reach them.
	 */
	EditText inputEdit;
	Button resendButton;
	/**
	 * Created with the fragment, so one handler serves every countdown this screen starts.
	 */
	final Handler countdownHandler = new ResendCodeHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = GardaTroMainActivity.inflate(inflater, container, "ly_forget_pwd");
		inputEdit = (EditText) GardaTroMainActivity.find(root, "ly_forget_pwd_input");
		final EditText codeEdit = (EditText) GardaTroMainActivity.find(root, "ly_forget_pwd_code");
		final EditText passwordEdit = (EditText) GardaTroMainActivity.find(root, "ly_forget_pwd_new");
		resendButton = (Button) GardaTroMainActivity.find(root, "ly_forget_pwd_send");
		GardaTroMainActivity.find(root, "ly_forget_pwd_clear").setOnClickListener(new ClearInputClickListener(this));
		GardaTroMainActivity.find(root, "ly_forget_pwd_back").setOnClickListener(new ForgetPwdBackClickListener(this));
		resendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The account is read from inputEdit at tap time.
				GardaTroCore.instance().sendResetPwdSms(inputEdit.getText().toString(), new Reply() {
					@Override
					void succeeded() {
						// what = 1 with arg1 = 60 starts the count; onDestroyView removes what 1,
						// so the two values must match.
						countdownHandler.sendMessage(countdownHandler.obtainMessage(1, COUNTDOWN, 0));
					}
				});
			}
		});
		GardaTroMainActivity.find(root, "ly_forget_pwd_submit").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three fields are read at tap time and sent unchanged.
				GardaTroCore.instance().resetPwdByCode(inputEdit.getText().toString(),
						codeEdit.getText().toString(), passwordEdit.getText().toString(), new Reply() {
					@Override
					void succeeded() {
						// The toast comes first, because the next call removes this screen from
						// the back stack.
						GardaTroToast.showMessage(getActivity(), getString(
								SGResourceUtil.getString(getActivity(), "ly_forget_pwd_done")));
						((GardaTroMainActivity) getActivity()).goToAccountLoginFragment(true);
					}
				});
			}
		});
		return root;
	}

	/**
	 * The countdown stops with the screen, which its ticks write to.
	 */
	@Override
	public void onDestroyView() {
		countdownHandler.removeMessages(1);
		super.onDestroyView();
	}

	void setCountdownText(String seconds) {
		// The countdown string takes the seconds as its format argument.
		resendButton.setText(getString(
				SGResourceUtil.getString(getActivity(), "ly_forget_pwd_countdown"), seconds));
	}

	/**
	 * Waits with a dialog for the server; a refusal shows the server's message.
	 */
	private abstract class Reply extends CommonResult {
		/**
		 * Created when new Reply() is evaluated as an argument, so the dialog appears before the
		 * request is sent.
		 */
		private final GardaTroProgressDialog dialog = GardaTroProgressDialog.showWaiting(getActivity());

		abstract void succeeded();

		@Override
		public void onComplete(GardaTroResult result, Bundle extraData) {
			dialog.dismiss();
			// Only the success path runs subclass code; a refusal is handled entirely here.
			if (result.isOK()) {
				succeeded();
			} else {
				GardaTroToast.showMessage(getActivity(), result.getMsg());
			}
		}
	}
}
