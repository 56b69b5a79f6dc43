/*
 * Robolectric tests for the GardaTro channel, which product gardatro selects. startGame starts the
 * stub server, registers the sign key and waits for init. signedIn adds a login that
 * GardaTroPlayer drives through the channel's screens. The tests cover login, a refused second
 * logout, pay that depends on the stub server's paid flag, and a refused order. @After resets that
 * flag and stops uploads.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;

import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.debug.SGDataCenter;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import example.Await;
import example.GameActivity;
import example.GardaTroPlayer;
import stubserver.FrameApi;
import stubserver.GardaTroApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GardaTroChannelTest {
	@After
	public void stop() {
		SGDataCenter.getInstance().stopPost();
		GardaTroApi.setPaid(false);
	}

	/** The game of product "gardatro", whose asset names the channel, once its init has answered. */
	public static GameActivity startGame() {
		StubServer.start();
		GameActivity.productId = "gardatro";
		GameActivity.signKey = "keygardatro";
		FrameApi.signKey(GameActivity.productId, GameActivity.signKey);
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Init answers asynchronously; its result is the first entry in game.results.
		Await.until("init", () -> !game.results.isEmpty());
		return game;
	}

	private static GameActivity signedIn() {
		GameActivity game = startGame();
		SGGameProxy.instance().login(game, null);
		// login only opens the channel's screens; GardaTroPlayer fills them in, and loginResult is
		// set once sign-in completes.
		GardaTroPlayer.signIn(game);
		Await.until("login", () -> game.loginResult != null);
		return game;
	}

	@Test
	public void signInThroughTheScreensReachesTheGamesListener() throws Exception {
		GameActivity game = startGame();
		assertTrue(game.results.get(0).startsWith("init 1000"));
		SGGameProxy.instance().login(game, null);
		GardaTroMainActivity screens = GardaTroPlayer.signIn(game);
		Await.until("login", () -> game.loginResult != null);

		assertEquals(1000, game.loginResult.getCode());
		// channelParam is a JSON string inside the login message; its token must equal the one the
		// channel SDK holds.
		JSONObject channelParam = new JSONObject(new JSONObject(game.loginResult.getMsg()).getString("channelParam"));
		assertNotNull(GardaTroConfig.user.getToken());
		assertEquals(GardaTroConfig.user.getToken(), channelParam.getString("token"));
		assertTrue(screens.isFinishing());
		// The game's default orientation is landscape, and so are the screens.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screens.getRequestedOrientation());
	}

	@Test
	public void logoutReportsMinus3WhenTheServerRefuses() {
		GameActivity game = signedIn();
		SGGameProxy.instance().logout(game, null);
		// The first logout is the third entry in game.results and clears the channel user's token.
		Await.until("logout", () -> game.results.size() == 3);
		assertTrue(game.results.get(2).startsWith("logout 1000"));
		assertEquals(null, GardaTroConfig.user.getToken());

		// The session has ended, so the server refuses a second logout.
		SGGameProxy.instance().logout(game, null);
		Await.until("logout", () -> game.results.size() == 4);
		assertTrue(game.results.get(3).startsWith("logout -990000"));
	}

	@Test
	public void payReportsMinus4UntilTheServerHasTheOrderPaid() {
		GameActivity game = signedIn();
		SGGameProxy.instance().setUid("10001");
		SGVar.serverId = "s1";
		final List<SGResult> results = new ArrayList<SGResult>();
		SGPayCallBackInf callback = new SGPayCallBackInf() {
			@Override
			public void onPay(SGResult result) {
				results.add(result);
			}
		};

		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-1", 600, 1, "s1", callback);
		// choosePayType picks an entry of the channel's pay list by index. While the stub server
		// reports the order unpaid, the callback gets -990000 with a message ending in not paid.
		GardaTroPlayer.choosePayType(0);
		Await.until("pay", () -> results.size() == 1);
		assertEquals(-990000, results.get(0).getCode());
		assertTrue(results.get(0).getMsg().endsWith("not paid"));

		// Once the stub server answers paid, the second order succeeds and the channel server has
		// recorded orders.
		GardaTroApi.setPaid(true);
		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-2", 600, 1, "s1", callback);
		GardaTroPlayer.choosePayType(1);
		Await.until("pay", () -> results.size() == 2);
		assertTrue(results.get(1).isOK());
		assertFalse(GardaTroApi.orders.isEmpty());
	}

	@Test
	public void aRefusedOrderStartsNoPaymentWithoutAPayCallback() {
		GameActivity game = signedIn();
		SGGameProxy.instance().setUid("10001");
		SGVar.serverId = "s1";
		// With a wrong key and a null callback, the only visible trace of the refusal is the wait
		// dialog closing.
		SGVar.signKey = "not the game's key";
		int dialogs = ShadowDialog.getShownDialogs().size();
		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-1", 600, 1, "s1", null);
		Dialog wait = ShadowDialog.getLatestDialog();
		Await.until("the refused order", () -> !wait.isShowing());
		// A second refused order, whose callback is heard, gives the first one time to go on.
		final List<SGResult> results = new ArrayList<SGResult>();
		// results::add serves as the pay callback, since the interface is used here as a
		// one-method lambda target.
		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-2", 600, 1, "s1", results::add);
		Await.until("the second refused order", () -> results.size() == 1);
		assertEquals(-991018, results.get(0).getCode());
		// Only the two orders' wait dialogs were shown, and no pay list.
		assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
	}
}
