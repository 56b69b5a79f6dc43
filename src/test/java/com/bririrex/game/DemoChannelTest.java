/*
 * Robolectric tests that drive the demo channel through SGGameProxy against stub servers, as a
 * game would. Each test resets process state with NewProcess, registers product 1001's sign key
 * with FrameApi, and builds a GameActivity. Pay callbacks append to results, and toasts are read
 * through ShadowToast. The @After step stops both data centers' upload timers so they do not
 * outlive the test.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.storage.SGDBHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import example.Await;
import example.GameActivity;
import example.NewProcess;
import stubserver.FrameApi;

/**
 * Jobs 2 to 5 on the demo channel, as a game calls them through SGGameProxy.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoChannelTest {
	/**
	 * Copy-on-write list because callbacks may add entries from other threads while the test
	 * thread polls the size with Await.
	 */
	private final List<String> results = new CopyOnWriteArrayList<String>();
	private GameActivity game;

	@Before
	public void startGame() throws Exception {
		NewProcess.start();
		// The stub frame server and the game must share the same key for signed orders to pass;
		// the refused-order test breaks this on purpose through SGVar.signKey.
		FrameApi.signKey("1001", "key1001");
		GameActivity.productId = "1001";
		GameActivity.signKey = "key1001";
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@After
	public void stopUploads() {
		// Two distinct SGDataCenter classes, one in debug and one in storage, each run an upload
		// timer, so both are stopped.
		com.bririrex.sdk.debug.SGDataCenter.getInstance().stopPost();
		com.bririrex.sdk.storage.SGDataCenter.getInstance().stopPost();
	}

	private final SGPayCallBackInf pay = new SGPayCallBackInf() {
		@Override
		public void onPay(SGResult result) {
			results.add("pay " + result.getCode() + " " + result.getMsg());
		}
	};

	/**
	 * Submits role r1 at level 7 in the given zone as extend data; the role test reads it back
	 * from SGVar, where the zone id appears as both serverId and serverName even though zoneName
	 * is empty.
	 */
	private void enterServer(String zoneId) {
		HashMap<String, String> role = new HashMap<String, String>();
		role.put("zoneId", zoneId);
		role.put("zoneName", "");
		role.put("roleId", "r1");
		role.put("roleName", "Hero");
		role.put("roleLevel", "7");
		SGGameProxy.instance().submitExtendData(game, role);
	}

	@Test
	public void accountActionsGoThroughTheChannelsUserManager() throws Exception {
		// With a null callback the result lands in game.loginResult, whose message is JSON holding
		// the game id and a channelParam JSON string that carries a token.
		SGGameProxy.instance().login(game, null);
		assertEquals(1000, game.loginResult.getCode());
		JSONObject login = new JSONObject(game.loginResult.getMsg());
		assertEquals("1001", login.getString("game"));
		assertTrue(new JSONObject(login.getString("channelParam")).has("token"));

		// Each channel action shows one toast, so the shown-toast count rises by one per call: 1
		// for the user center, then 2 and 3 for the float menu.
		assertTrue(SGGameProxy.instance().userCenter(game));
		Await.until("the user center's toast", () -> ShadowToast.shownToastCount() == 1);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		SGGameProxy.instance().showFloatMenu(game);
		Await.until("a toast", () -> ShadowToast.shownToastCount() == 2);
		assertEquals("显示浮窗", ShadowToast.getTextOfLatestToast());
		SGGameProxy.instance().hideFloatMenu(game);
		Await.until("a toast", () -> ShadowToast.shownToastCount() == 3);
		assertEquals("隐藏浮窗", ShadowToast.getTextOfLatestToast());

		SGGameProxy.instance().setUid("10001");
		// changeAccount leaves the openId empty and logs in again; the new login is the third
		// entry in game.results, and logout adds the fourth.
		SGGameProxy.instance().changeAccount(game, null);
		assertEquals("", SGVar.meUser.getOpenId());
		assertEquals(3, game.results.size());
		assertTrue(game.results.get(2).startsWith("login 1000 {"));

		SGGameProxy.instance().logout(game, null);
		assertEquals("logout 1000 succ", game.results.get(3));
	}

	@Test
	public void payOrdersFromTheFrameServerThenChargesThroughTheChannel() {
		SGGameProxy.instance().setUid("10001");
		enterServer("s1");
		// The fixed order asks for 600 and the unfixed one for 1000; each waits for its own pay
		// callback before the next step.
		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-1", 600, 1, "s1", pay);
		Await.until("the fixed pay", () -> results.size() == 1);
		SGGameProxy.instance().payUnFixed(game, "gems", "game-order-2", 1000, 1, "s1", pay);
		Await.until("the unfixed pay", () -> results.size() == 2);

		assertEquals("pay 1000 error(code:1000)", results.get(0));
		assertEquals("pay 1000 error(code:1000)", results.get(1));
		Map<String, String> fixed = null;
		Map<String, String> unfixed = null;
		// Orders are matched by their goodsId field, which holds the game order id given to
		// payFixed and payUnFixed. The fixed order keeps 600, uid and zone, while the unfixed one,
		// given 1000, is stored with amount 0.
		for (Map<String, String> order : FrameApi.orders.values()) {
			if ("game-order-1".equals(order.get("goodsId"))) {
				fixed = order;
			} else if ("game-order-2".equals(order.get("goodsId"))) {
				unfixed = order;
			}
		}
		assertEquals("600", fixed.get("amount"));
		assertEquals("10001", fixed.get("uid"));
		assertEquals("s1", fixed.get("zone"));
		assertEquals("0", unfixed.get("amount"));
	}

	@Test
	public void payWithoutUidOrServerShowsAToastAndARefusedOrderReachesThePayCallback() {
		// An empty uid stops the pay before any order: only a toast appears, and results stays
		// empty until the second pay, so no pay callback runs for the first one.
		SGGameProxy.instance().setUid("");
		enterServer("s1");
		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-3", 600, 1, "s1", pay);
		Await.until("the toast", () -> ShadowToast.shownToastCount() == 1);
		assertEquals("没有配置用户ID或服务器ID", ShadowToast.getTextOfLatestToast());

		SGGameProxy.instance().setUid("10001");
		// A key that does not match the one registered with FrameApi makes the frame server refuse
		// the order, and the refusal reaches the pay callback as -991018 sign error.
		SGVar.signKey = "not the game's key";
		SGGameProxy.instance().payFixed(game, "60 gems", "game-order-4", 600, 1, "s1", pay);
		Await.until("the refused order", () -> results.size() == 1);
		assertEquals("pay -991018 sign error", results.get(0));
	}

	@Test
	public void roleCallsAnswerThroughTheUserManagerAndKeepTheRole() {
		enterServer("s2");
		// The submitted zone becomes serverId and serverName, and roleLevel 7 becomes the user's
		// game level until setUserRoleLevel replaces it with 8.
		assertEquals("s2", SGVar.serverId);
		assertEquals("s2", SGVar.serverName);
		assertEquals("7", SGVar.meUser.getRoleGameLevel());
		SGGameProxy.instance().setUserRoleLevel("8");
		assertEquals("8", SGVar.meUser.getRoleGameLevel());

		SGRoleOptCallBackInf roleCallback = new SGRoleOptCallBackInf() {
			@Override
			public void onCreate(SGResult result) {
				results.add("create " + result.getMsg());
			}

			@Override
			public void onUpgrade(SGResult result) {
				results.add("upgrade " + result.getMsg());
			}
		};
		SGGameProxy.instance().createRole(game, "r1", "Hero", "1", roleCallback);
		SGGameProxy.instance().upgradeRole(game, "r1", "Hero", "1", "2", roleCallback);
		SGGameProxy.instance().reportOptData(game, "r1", "Hero", "2", "enter", "s2", "Server 2",
				new SGReportDataBackInf() {
					@Override
					public void onCallBack(SGResult result) {
						// True only if the message contains the escaped fragment for type enter,
						// meaning the op type sits inside a JSON string nested in the message.
						results.add("report " + result.getCode() + " " + result.getMsg().contains("\\\"type\\\":\\\"enter\\\""));
					}
				});
		assertEquals("[create 角色创建成功, upgrade 角色升级成功, report 1000 true]", results.toString());
		// Role activity must leave exactly two rows in the local dcbean table whose info starts
		// with func=logRole.
		Cursor cursor = new SGDBHelper(game).getReadableDatabase()
				.rawQuery("SELECT info FROM dcbean WHERE info LIKE 'func=logRole%'", null);
		assertEquals(2, cursor.getCount());
		cursor.close();
	}

	@Test
	public void exitHandsTheExitToTheGameWhenTheChannelHasNoExitView() {
		// The demo channel has no exit view, so onNo3rdExiterProvide runs before exit returns; the
		// assertion right after needs no wait.
		SGGameProxy.instance().exit(game, new SGExitCallbackInf() {
			@Override
			public void onNo3rdExiterProvide() {
				results.add("own exit");
			}
		});
		assertEquals("[own exit]", results.toString());
		assertTrue(!SGGameProxy.instance().has3rdExitView(game));
	}
}
