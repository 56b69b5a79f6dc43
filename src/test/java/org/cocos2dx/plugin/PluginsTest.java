/*
 * Tests the cocos2d-x plug-ins UserGardatro, IAPOnlineGardatro and Statistics as the engine calls
 * them. loadPlugins resets process state, registers the plug-in's app id and key with FrameApi,
 * clears GardatroWrapper's static flags and the wrappers' result lists, then builds both plug-ins
 * on a fresh activity. The plug-ins report through UserWrapper.results and IAPWrapper.results as
 * "code text" strings, which the tests wait on with Await and read by index. stopUploads restores
 * the static app id and key that some tests overwrite and stops both SGDataCenter uploaders.
 */
package org.cocos2dx.plugin;

import static example.CocosEngine.info;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bririrex.game.model.SGVar;
import com.reyun.sdk.ReYun;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import example.Await;
import example.GardaTroPlayer;
import example.NewProcess;
import stubserver.FrameApi;

/**
 * Jobs 20 to 22: the plug-ins as the cocos2d-x engine loads and calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	private Activity activity;
	private UserGardatro user;
	private IAPOnlineGardatro iap;

	@Before
	public void loadPlugins() throws Exception {
		NewProcess.start();
		FrameApi.signKey(UserGardatro.Gardatro_APPID, UserGardatro.Gardatro_APPKey);
		// A new process: the wrapper's session state starts empty.
		for (String name : new String[] {"mInited", "mLogined"}) {
			Field field = GardatroWrapper.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, false);
		}
		// These lists are static as well and are read by index, so every test must start with them
		// empty.
		UserWrapper.results.clear();
		IAPWrapper.results.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		user = new UserGardatro(activity);
		iap = new IAPOnlineGardatro(activity);
	}

	private void init() {
		user.init(info("PLUGIN_VERSION", "1.0"));
		// init answers later, and its first result entry marks the end of the wait.
		Await.until("init", () -> !UserWrapper.results.isEmpty());
	}

	@After
	public void stopUploads() {
		// Some tests overwrite these statics; restoring them keeps them from carrying into the
		// next test's loadPlugins.
		UserGardatro.Gardatro_APPID = "YOUR_PRODUCT_ID";
		UserGardatro.Gardatro_APPKey = "YOUR_SIGN_KEY";
		com.bririrex.sdk.debug.SGDataCenter.getInstance().stopPost();
		com.bririrex.sdk.storage.SGDataCenter.getInstance().stopPost();
	}

	@Test
	public void theUserPluginInitsLogsInAndHandsOnTheRole() throws Exception {
		init();
		assertEquals("0 Already inited!", UserWrapper.results.get(0));
		user.login();
		// The two entries are init's and login's.
		Await.until("login", () -> UserWrapper.results.size() == 2);
		assertEquals("2 Already logined!", UserWrapper.results.get(1));
		assertTrue(user.isLogined());
		// The session id is JSON whose game field is the app id, and getParameters carries the
		// whole session id as its token.
		assertEquals(UserGardatro.Gardatro_APPID, new JSONObject(user.getSessionID()).getString("game"));
		assertEquals(user.getSessionID(), new JSONObject(user.getParameters()).getString("token"));

		user.openCenter();
		// openCenter adds its entry at once, with no wait.
		assertEquals("5 User Open Center", UserWrapper.results.get(2));
		user.onSubmitRoleInfo(info("RoleID", "r1", "RoleName", "Hero", "Level", "3", "ServerId", "s1", "ServerName", "One"));
		assertEquals("s1", SGVar.serverId);
		assertEquals("3", SGVar.meUser.getRoleGameLevel());
		// SendUid reads uid from the JSON and sets it as meUser's open id.
		GardatroWrapper.SendUid("{\"uid\":\"42\"}");
		assertEquals("42", SGVar.meUser.getOpenId());

		user.logout();
		Await.until("logout", () -> UserWrapper.results.size() == 4);
		assertEquals("4 logout succeed!", UserWrapper.results.get(3));
	}

	@Test
	public void aSecondLoginAnswersAtOnceAndBadUidJsonPassesNull() {
		init();
		user.login();
		Await.until("login", () -> UserWrapper.results.size() == 2);
		user.login();
		// The second login adds its entry straight away, with no wait. The size check below shows
		// that no further answer was added after it.
		assertEquals("2 Already logined!", UserWrapper.results.get(2));
		Await.until("the main thread", () -> true);
		assertEquals(3, UserWrapper.results.size());

		GardatroWrapper.SendUid("uid=42");
		// Text that is not JSON sets the open id to null.
		assertNull(SGVar.meUser.getOpenId());
	}

	@Test
	public void thePayPluginPaysInFenAndFailsAtOnceWithoutAccount() {
		init();
		// A uid and a role are set before paying, as the successful pay below needs them.
		GardatroWrapper.SendUid("{\"uid\":\"10001\"}");
		user.onSubmitRoleInfo(info("RoleID", "r1", "RoleName", "Hero", "Level", "3", "ServerId", "s1", "ServerName", "One"));
		iap.payForProduct(info("Accid", "a1", "Extra1", "s1", "Amount", "6", "GoodsName", "gems", "Id", "order-9"));
		Await.until("pay", () -> !IAPWrapper.results.isEmpty());
		assertEquals("0 pay success", IAPWrapper.results.get(0));
		Map<String, String> order = null;
		// Scans every order FrameApi recorded and keeps the one whose goodsId is order-9, the Id
		// given to payForProduct; order stays null if none matches.
		for (Map<String, String> o : FrameApi.orders.values()) {
			order = "order-9".equals(o.get("goodsId")) ? o : order;
		}
		// An Amount of 6 yuan reaches the server as 6 × 100 = 600 fen.
		assertEquals("600", order.get("amount"));

		// This order has no Accid, so the pay fails at once with result 1.
		iap.payForProduct(info("Extra1", "s1", "Amount", "6", "GoodsName", "gems", "Id", "order-10"));
		Await.until("pay", () -> IAPWrapper.results.size() == 2);
		assertEquals("1 pay failed", IAPWrapper.results.get(1));
	}

	@Test
	public void thePluginsRunOnTheChannelOfTheirProductsAsset() throws Exception {
		// The developer's settings name the product whose asset names the GardaTro channel.
		UserGardatro.Gardatro_APPID = "gardatro";
		UserGardatro.Gardatro_APPKey = "keygardatro";
		FrameApi.signKey("gardatro", "keygardatro");
		init();
		user.login();
		// GardaTroPlayer.signIn completes the GardaTro sign-in that login opens on this channel.
		GardaTroPlayer.signIn(activity);
		Await.until("login", () -> UserWrapper.results.size() == 2);
		assertEquals("2 Already logined!", UserWrapper.results.get(1));
		assertEquals("gardatro", new JSONObject(user.getSessionID()).getString("game"));

		GardatroWrapper.SendUid("{\"uid\":\"10001\"}");
		user.onSubmitRoleInfo(info("RoleID", "r1", "RoleName", "Hero", "Level", "3", "ServerId", "s1", "ServerName", "One"));
		iap.payForProduct(info("Accid", "a1", "Extra1", "s1", "Amount", "6", "GoodsName", "gems", "Id", "order-11"));
		// Picks the first pay type on offer; the test expects this payment to end with the failed
		// result.
		GardaTroPlayer.choosePayType(0);
		Await.until("pay", () -> !IAPWrapper.results.isEmpty());
		assertEquals("1 pay failed", IAPWrapper.results.get(0));
	}

	@Test
	public void aFailedInitOrLoginReachesTheGame() {
		// GardaTro's init refuses a product without a sign key: the plug-in is not inited.
		UserGardatro.Gardatro_APPID = "gardatro";
		UserGardatro.Gardatro_APPKey = "";
		init();
		assertEquals("1 init failed!", UserWrapper.results.get(0));
		// After the failed init the plug-in is not inited, so the init below on the same plug-in
		// runs again with the new id.
		assertFalse(user.isInited());

		// On the PlayGC channel without a network, the SDK's login fails.
		UserGardatro.Gardatro_APPID = "playgc";
		UserGardatro.Gardatro_APPKey = "keyplaygc";
		FrameApi.signKey("playgc", "keyplaygc");
		user.init(info("PLUGIN_VERSION", "1.0"));
		Await.until("init", () -> UserWrapper.results.size() == 2);
		assertEquals("0 Already inited!", UserWrapper.results.get(1));
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network the device looks offline, which makes the login fail.
		shadowOf(network).setActiveNetworkInfo(null);
		user.login();
		Await.until("login", () -> UserWrapper.results.size() == 3);
		assertEquals("3 login failed!", UserWrapper.results.get(2));
	}

	@Test
	public void statisticsPassTheJsonFieldsToReYun() {
		// calls is a static list, so it is cleared before this test's calls are counted.
		ReYun.calls.clear();
		Statistics.initReYun("{\"appId\":\"app\",\"channelId\":\"ch\"}");
		Statistics.setRegisterWithAccountID("{\"account\":\"a1\",\"accountType\":\"mail\",\"gender\":1,\"age\":\"20\",\"server\":\"s1\"}");
		// An age that is no number is a bad field like any other, and the call goes on.
		Statistics.setRegisterWithAccountID("{\"account\":\"a2\",\"accountType\":\"mail\",\"gender\":0,\"age\":\"\",\"server\":\"s2\"}");
		Statistics.setLoginWithAccountID("{\"account\":\"a1\",\"level\":5,\"server\":\"s1\"}");
		Statistics.setPayment("{\"transactionId\":\"t1\",\"paymentType\":\"ali\",\"currenctyType\":\"CNY\",\"iapName\":\"gems\","
				+ "\"currencyAmount\":6,\"virtualCoinAmount\":60,\"level\":5,\"iapAmount\":1}");
		Statistics.setEvent("{\"eventName\":\"open\",\"extraJson\":\"{}\"}");
		Statistics.setQuest("{\"questId\":\"q1\",\"questStatus\":1,\"questType\":\"main\"}");
		Statistics.setQuest("{\"questId\":\"q2\",\"questStatus\":2,\"questType\":\"main\"}");

		// Gender 1 is shown as F and 0 as M. The second register shows age 20 and server s1, kept
		// from the first call, so a bad field leaves it and the fields after it at their earlier
		// values. Payment and both quests report level 5 from the login call. Quest status 1 is
		// shown as c and 2 as f, and the amounts become 6.0 and 60.0.
		assertEquals("[register a1 mail F 20 s1, register a2 mail M 20 s1, login a1 5 s1, payment t1 ali CNY 6.0 60.0 gems 1 5, event open {info={}},"
				+ " quest q1 c main 5, quest q2 f main 5]", ReYun.calls.toString());
	}
}
