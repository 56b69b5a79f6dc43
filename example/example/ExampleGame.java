/*
 * Plays a whole game session in one Robolectric test. The channel and product come from system
 * properties and decide which player helper answers the channel's screens. Every callback line
 * goes through print() into a thread-safe list. awaitLines() takes an absolute count, so each step
 * records before = lines.size() and then waits for a fixed number of new lines. Some steps block
 * on a player action (GardaTro sign-in, pay type, the PlayGC pay page), so that action must be
 * taken before the wait. The run ends with the account steps, the cocos plug-ins on the demo
 * channel, and a dump of what StubServer received.
 */
package example;

import android.os.Bundle;

import com.bririrex.game.SGFrameCore;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.UpdateInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.FrameApi;
import stubserver.StubServer;

/**
 * The game's part, run by the README's start (mvn -Pexample test -Dchannel=demo): it starts the
 * stand-in servers, builds the game's activity and calls the SDK as a game does, printing one
 * line per callback and, at the end, what reached the servers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/**
	 * Callbacks may print from SDK threads while the test thread reads the size, so the list is
	 * copy-on-write.
	 */
	private final List<String> lines = new CopyOnWriteArrayList<String>();

	private void print(String line) {
		lines.add(line);
		System.out.println("[game] " + line);
	}

	private void result(String step, SGResult result) {
		print(step + ": " + result.getCode() + " " + result.getMsg());
	}

	/**
	 * count is a total line count, not a number of new lines.
	 */
	private void awaitLines(int count) {
		Await.until(count + " results", () -> lines.size() >= count);
	}

	/**
	 * The number of toasts expected so far. Each toast() call raises it by one and waits until
	 * ShadowToast's running total reaches it.
	 */
	private int toasts = 0;

	private void toast() {
		toasts++;
		Await.until("toast", () -> ShadowToast.shownToastCount() >= toasts);
		print("toast: " + ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void play() throws Exception {
		String channel = System.getProperty("channel", "demo");
		boolean gardatro = "gardatro".equals(channel);
		StubServer server = StubServer.start();
		// On the demo channel the product defaults to "1001", so the key becomes "key1001". On any
		// other channel the product defaults to the channel name.
		GameActivity.productId = System.getProperty("product", "demo".equals(channel) ? "1001" : channel);
		GameActivity.signKey = "key" + GameActivity.productId;
		// The game's operator registers its key and newest release with the servers.
		FrameApi.signKey(GameActivity.productId, GameActivity.signKey);
		FrameApi.release(GameActivity.productId, "1.1.0", "https://download.example/game-1.1.0.apk");
		print("servers at " + server.url() + ", channel " + channel + ", product " + GameActivity.productId);
		// The constructor has to run before login, which on the PlayGC channel downloads the
		// static lib.
		PlayGCPlayer playgc = "playgc".equals(channel) ? new PlayGCPlayer() : null;

		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity game = controller.get();
		// The first entry comes from the init callback set up in onCreate.
		Await.until("init", () -> !game.results.isEmpty());
		print(game.results.get(0));

		SGGameProxy.instance().login(game, null);
		if (gardatro) {
			GardaTroPlayer.signIn(game);
		}
		Await.until("login", () -> game.loginResult != null);
		print("login: " + game.loginResult.getCode());
		// The channel's login goes to the frame server, whose uid the game then uses.
		JSONObject channelParam = new JSONObject(new JSONObject(game.loginResult.getMsg()).getString("channelParam"));
		Bundle params = new Bundle();
		for (Iterator<String> keys = channelParam.keys(); keys.hasNext(); ) {
			String key = keys.next();
			params.putString(key, channelParam.getString(key));
		}
		final Bundle account = new Bundle();
		int before = lines.size();
		SGFrameCore.instance().login(params, new SGCommonResult() {
			@Override
			public void onComplete(SGResult result, Bundle bundle) {
				// The bundle is copied before result() prints, so once awaitLines sees the new
				// line, account already holds uid and name.
				account.putAll(bundle);
				result("frame login", result);
			}
		});
		awaitLines(before + 1);
		print("uid " + account.getString("uid") + ", name " + account.getString("name"));
		SGGameProxy.instance().setUid(account.getString("uid"));

		HashMap<String, String> role = new HashMap<String, String>();
		role.put("zoneId", "s1");
		role.put("zoneName", "Server 1");
		role.put("roleId", "r1");
		role.put("roleName", "Hero");
		role.put("roleLevel", "1");
		role.put("isNewRole", "1");
		SGGameProxy.instance().submitExtendData(game, role);

		SGPayCallBackInf pay = new SGPayCallBackInf() {
			@Override
			public void onPay(SGResult result) {
				result("pay", result);
			}
		};
		before = lines.size();
		// On the PlayGC and GardaTro channels this pay answers only after the player acts, so that
		// action comes before the wait below.
		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-1", 600, 1, "s1", pay);
		if (playgc != null) {
			playgc.payAtThePayPage(game);
		}
		if (gardatro) {
			GardaTroPlayer.choosePayType(0);
		}
		awaitLines(before + 1);
		SGGameProxy.instance().payUnFixed(game, "gems", "game-order-2", 1000, 1, "s1", pay);
		// The fixed pay's line was counted above, so the unfixed pay adds the second new line.
		awaitLines(before + 2);
		if (System.getProperty("unicom") != null) {
			UnicomPlayer.play(game, this::print);
		}

		SGRoleOptCallBackInf roleCallback = new SGRoleOptCallBackInf() {
			@Override
			public void onCreate(SGResult result) {
				result("create role", result);
			}

			@Override
			public void onUpgrade(SGResult result) {
				result("upgrade role", result);
			}
		};
		before = lines.size();
		SGGameProxy.instance().createRole(game, "r1", "Hero", "1", roleCallback);
		SGGameProxy.instance().upgradeRole(game, "r1", "Hero", "1", "2", roleCallback);
		SGGameProxy.instance().reportOptData(game, "r1", "Hero", "2", "account", "s1", "Server 1",
				new SGReportDataBackInf() {
					@Override
					public void onCallBack(SGResult result) {
						result("report role data", result);
					}
				});
		// Otherwise createRole, upgradeRole and reportOptData each print one line.
		int roleLines = playgc == null ? 3 : 0; // the PlayGC channel answers no role calls
		awaitLines(before + roleLines);

		SGGameProxy.instance().checkVersionUpdate(game, new SGUpdateCallBackInf() {
			@Override
			public void onResult(UpdateInfo info) {
				print("update: " + info);
			}
		});
		// The update answer is one more line after the role lines.
		awaitLines(before + roleLines + 1);

		print("user center: " + SGGameProxy.instance().userCenter(game));
		if (playgc != null) {
			playgc.floatMenu(game);
		} else if (gardatro) {
			GardaTroPlayer.floatMenu(game, this::print);
		} else {
			// userCenter, showFloatMenu and hideFloatMenu each precede a toast() call, which waits
			// for the toast that call showed and prints its text.
			toast();
			SGGameProxy.instance().showFloatMenu(game);
			toast();
			SGGameProxy.instance().hideFloatMenu(game);
			toast();
		}

		// The number of entries before logout, which is also the index where the logout entry will
		// land.
		int logins = game.results.size();
		SGGameProxy.instance().logout(game, null);
		Await.until("logout", () -> game.results.size() > logins);
		print(game.results.get(logins));

		before = lines.size();
		SGGameProxy.instance().exit(game, new SGExitCallbackInf() {
			@Override
			public void onNo3rdExiterProvide() {
				print("exit: the game shows its own exit");
			}
		});
		// Waits for the one line printed by the exit callback.
		awaitLines(before + 1);
		new AccountPlayer(this::print).play(game);
		// The activity is torn down only after the account steps, which still need it.
		controller.pause().stop().destroy();

		// The plug-ins' game (product YOUR_PRODUCT_ID, which has no asset) runs on the demo channel.
		if ("demo".equals(channel)) {
			CocosEngine.play(this::print);
		}

		// Events are uploaded asynchronously, so this waits until at least one log has arrived.
		Await.until("the data centers' upload", () -> !FrameApi.logs.isEmpty());
		print("data center events uploaded: " + FrameApi.logs.size());
		for (String request : server.received) {
			// Requests longer than 160 characters are cut to their first 160 characters followed
			// by "...".
			print("server got " + (request.length() > 160 ? request.substring(0, 160) + "..." : request));
		}
	}
}
