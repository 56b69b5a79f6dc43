/*
 * Drives the resend-code countdown. Each what=1 message with a positive arg1 disables the button,
 * shows that number and sends the next message a second later with arg1 minus one. At zero the
 * button comes back with its resend text.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.bririrex.game.utils.SGResourceUtil;

/**
 * 重新获取验证码
 */
final class ResendCodeHandler extends Handler {

	final GardaTroForgetPwdFragment fragment;

	/**
	 * 主构造函数
	 */
	ResendCodeHandler(GardaTroForgetPwdFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 处理消息
	 */
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (0 < msg.arg1) {
				this.fragment.resendButton.setEnabled(false);
				this.fragment.setCountdownText(String.valueOf(msg.arg1));
				Message message = new Message();
				message.what = 1;
				message.arg1 = msg.arg1 - 1;
				// Example: arg1 3 shows 3, 2 and 1 a second apart, then 0 restores the button. The
				// message is sent through the fragment's countdownHandler.
				this.fragment.countdownHandler.sendMessageDelayed(message, 1000);
			} else {
				this.fragment.resendButton.setEnabled(true);
				this.fragment.resendButton.setText(
						SGResourceUtil.getString(this.fragment.getActivity(), "ly_forget_pwd_re_send"));
			}
		}
	}
}
