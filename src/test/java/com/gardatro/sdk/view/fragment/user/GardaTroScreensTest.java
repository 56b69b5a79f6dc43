/*
 * Drives the GardaTro account screens under Robolectric. Each test starts the game and begins a
 * login through SGGameProxy. It reaches the account form through accountLogin, types into fields
 * found by id, and waits with Await until views or toasts appear. The first test checks that a
 * refused login keeps the form open with the server's message. The second walks the
 * forgotten-password flow: it advances the main looper's clock to run the resend countdown, then
 * signs in with the new password.
 */
package com.gardatro.sdk.view.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.bririrex.game.GardaTroChannelTest;
import com.bririrex.game.SGGameProxy;
import com.bririrex.sdk.debug.SGDataCenter;
import com.gardatro.sdk.model.GardaTroConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import example.Await;
import example.GameActivity;
import example.GardaTroPlayer;
import stubserver.GardaTroApi;

@RunWith(RobolectricTestRunner.class)
public class GardaTroScreensTest {
	@After
	public void stopUploads() {
		SGDataCenter.getInstance().stopPost();
	}

	private static void type(Activity screens, String id, String text) {
		// The screen holding this id may still be loading, so the wait comes first; casting and
		// setting text on a null view would fail.
		Await.until(id, () -> GardaTroPlayer.view(screens, id) != null);
		((EditText) GardaTroPlayer.view(screens, id)).setText(text);
	}

	/**
	 * Starts a login, takes the SDK's screens activity and clicks ly_fast_join_login; callers then
	 * type into ly_account_name and ly_account_pwd on that same activity.
	 */
	private static Activity accountLogin(GameActivity game) {
		SGGameProxy.instance().login(game, null);
		Activity screens = GardaTroPlayer.screens(game);
		GardaTroPlayer.click(screens, "ly_fast_join_login");
		return screens;
	}

	@Test
	public void refusedLoginShowsTheServersMessageAndStays() {
		GameActivity game = GardaTroChannelTest.startGame();
		Activity screens = accountLogin(game);
		type(screens, "ly_account_name", "nobody");
		type(screens, "ly_account_pwd", "secret");
		// Counted before the click, so the wait below is met only by a toast raised after this
		// submit, not by an earlier one.
		int toasts = ShadowToast.shownToastCount();
		GardaTroPlayer.click(screens, "ly_account_submit");

		Await.until("toast", () -> ShadowToast.shownToastCount() > toasts);
		assertEquals("no such account", ShadowToast.getTextOfLatestToast());
		// The submit view still exists, the activity is not finishing and loginResult stays null,
		// so the refusal left the game without a login.
		assertNotNull(GardaTroPlayer.view(screens, "ly_account_submit"));
		assertFalse(screens.isFinishing());
		assertNull(game.loginResult);
	}

	@Test
	public void countdownReenablesResendAndTheNewPasswordSignsIn() {
		GameActivity game = GardaTroChannelTest.startGame();
		// A first sign-in puts an account name into GardaTroConfig.user for the reset to use;
		// accountLogin then starts a second login to reach the form again.
		SGGameProxy.instance().login(game, null);
		GardaTroPlayer.signIn(game);
		String name = GardaTroConfig.user.getUserName();
		Activity screens = accountLogin(game);
		GardaTroPlayer.click(screens, "ly_account_forget");
		type(screens, "ly_forget_pwd_input", name);
		GardaTroPlayer.click(screens, "ly_forget_pwd_send");
		Button resend = (Button) GardaTroPlayer.view(screens, "ly_forget_pwd_send");
		// The button turning disabled is taken as the start of the countdown, whose first label is
		// checked next.
		Await.until("countdown", () -> !resend.isEnabled());
		assertEquals("60秒后重发", resend.getText().toString());

		// One tick a second, each a frame or so late: still counting after half a minute.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertFalse(resend.isEnabled());
		// 30 + 35 = 65 seconds of looper time in all, past a 60-tick countdown with room for ticks
		// that run late, so the button must be enabled again with its resend label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
		assertTrue(resend.isEnabled());
		assertEquals("重新发送", resend.getText().toString());

		// GardaTroApi.smsCode gives the code issued for this name, so the reset is accepted.
		type(screens, "ly_forget_pwd_code", GardaTroApi.smsCode(name));
		type(screens, "ly_forget_pwd_new", "newsecret");
		GardaTroPlayer.click(screens, "ly_forget_pwd_submit");
		// The reset's submit view disappearing is taken as the return to the account form.
		Await.until("account login", () -> GardaTroPlayer.view(screens, "ly_forget_pwd_submit") == null);
		type(screens, "ly_account_name", name);
		type(screens, "ly_account_pwd", "newsecret");
		GardaTroPlayer.click(screens, "ly_account_submit");
		// The welcome view appears only if signing in with newsecret succeeded, which proves the
		// password was changed.
		Await.until("welcome", () -> GardaTroPlayer.view(screens, "ly_welcome_enter") != null);
	}
}
