/*
 * One long Robolectric scenario for the PlayGC channel: init, channel plus frame login, a repeated
 * login, pay through the channel's pay page, float menu and teardown, then a restart that reuses
 * the device session. signIn logs in through SGGameProxy and checks channelParam against
 * PlayGCConfigManager's MM id and auth code. It then logs in to SGFrameCore with those values and
 * returns the frame uid. The test catches the pay page's started intent and builds that activity
 * itself.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGResult;
import com.dorridex.playgame.coin.manager.PlayGCConfigManager;
import com.dorridex.playgame.coin.ui.PlayGCActivity;
import com.dorridex.playgame.coin.util.StaticLibLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import example.Await;
import example.GameActivity;
import example.NewProcess;
import stubserver.FrameApi;
import stubserver.PlayGCApi;

@RunWith(RobolectricTestRunner.class)
public class PLAYGCChannelTest {
	/** A game whose product names channel playgc: init, login, pay through the pay page, float menu, close. */
	@Test
	public void gameRunsOnThePlayGCChannel() throws Exception {
		NewProcess.start();
		// Points the lib loader at the app's files directory, with a trailing slash so file names
		// can be appended directly.
		StaticLibLoader.dataRoot = RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/";
		GameActivity.productId = "playgc";
		GameActivity.signKey = "keyplaygc";
		FrameApi.signKey("playgc", "keyplaygc");
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity game = controller.get();
		assertEquals("init 1000 succ", game.results.get(0));

		String uid = signIn(game);
		assertEquals("the built-in lib", 7, PlayGCConfigManager.instance().getStaticLibVersion());
		// Cleared so the second signIn waits for a fresh login result instead of seeing the first
		// one.
		game.loginResult = null;
		assertEquals("INIT_SDK_REPEAT signs the same player in", uid, signIn(game));

		SGGameProxy.instance().setUid("10001");
		HashMap<String, String> role = new HashMap<String, String>();
		role.put("zoneId", "s1");
		SGGameProxy.instance().submitExtendData(game, role);
		// Credits 600 to the channel account so the 600 pay can be covered from its balance.
		PlayGCApi.credit(PlayGCConfigManager.instance().getAccount(), 600);
		final List<SGResult> paid = new ArrayList<SGResult>();
		SGGameProxy.instance().payFixed(game, "gems", "order-1", 600, 1, "s1", new SGPayCallBackInf() {
			@Override
			public void onPay(SGResult result) {
				paid.add(result);
			}
		});
		Intent[] page = new Intent[1];
		// Polls until the game starts another activity; the one-element array lets the lambda keep
		// the intent it found.
		Await.until("the pay page", () -> (page[0] = shadowOf(game).getNextStartedActivity()) != null);
		assertEquals(PlayGCActivity.class.getName(), page[0].getComponent().getClassName());
		PlayGCActivity payPage = Robolectric.buildActivity(PlayGCActivity.class, page[0]).setup().get();
		// Pressing the view tagged coin pays from the credited balance, and the pay callback
		// should then get code 1000.
		payPage.getWindow().getDecorView().findViewWithTag("coin").performClick();
		Await.until("pay", () -> !paid.isEmpty());
		assertEquals(1000, paid.get(0).getCode());
		// Building the pay result must not alter the message of the shared SGResult.succ instance.
		assertEquals("the shared result stays as it was", "succ", SGResult.succ.getMsg());

		View window = game.getWindow().getDecorView();
		SGGameProxy.instance().showFloatMenu(game);
		assertNotNull(window.findViewWithTag("playgc_float"));
		SGGameProxy.instance().hideFloatMenu(game);
		assertNull(window.findViewWithTag("playgc_float"));
		SGGameProxy.instance().showFloatMenu(game);
		// Destroying the game leads to closeSDK, which must remove the float view shown just
		// before.
		controller.pause().stop().destroy();
		assertNull("closeSDK on destroy removes the float view", window.findViewWithTag("playgc_float"));

		// Started again, with the player's session kept on the device: the same player signs in.
		NewProcess.start();
		assertEquals(uid, signIn(Robolectric.buildActivity(GameActivity.class).setup().get()));
	}

	/** The channel's login, then the frame server's with its uid and sid; answers the frame uid. */
	private static String signIn(GameActivity game) throws Exception {
		SGGameProxy.instance().login(game, null);
		Await.until("login", () -> game.loginResult != null);
		assertEquals(1000, game.loginResult.getCode());
		JSONObject channel = new JSONObject(new JSONObject(game.loginResult.getMsg()).getString("channelParam"));
		assertEquals(PlayGCConfigManager.instance().getMMId(), channel.getString("uid"));
		assertEquals(PlayGCConfigManager.instance().getAuthCode(), channel.getString("sid"));
		Bundle params = new Bundle();
		params.putString("uid", channel.getString("uid"));
		params.putString("sid", channel.getString("sid"));
		final List<SGResult> frame = new ArrayList<SGResult>();
		final Bundle account = new Bundle();
		// Frame login answers through a callback; the bundle is copied out so its uid can be read
		// after the wait.
		SGFrameCore.instance().login(params, new SGCommonResult() {
			@Override
			public void onComplete(SGResult result, Bundle bundle) {
				account.putAll(bundle);
				frame.add(result);
			}
		});
		Await.until("the frame login", () -> !frame.isEmpty());
		assertEquals(1000, frame.get(0).getCode());
		return account.getString("uid");
	}
}
