/*
 * Drives SGCore's coin payment, store-receipt recharge and order lookup against the stub server,
 * with the Context taken from Reply.startCore before each test. The tests read results from the
 * static SGVar fields and from the Reply objects that Reply.call and Reply.code collect from each
 * callback. submit wraps rechargeSubmit with a fixed order, and requests counts stub requests that
 * contain a value, which shows how many times a log call reached the server.
 */
package com.bririrex.game;

import static com.bririrex.game.Reply.call;
import static com.bririrex.game.Reply.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.model.SGVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import example.Await;
import stubserver.AccountApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SGCoreOrderTest {
	private Context context;
	/**
	 * Every test uses what SGCore.instance() returns, so values left in SGVar or core.extras by an
	 * earlier call stay visible unless a test sets them again.
	 */
	private final SGCore core = SGCore.instance();

	@Before
	public void start() {
		context = Reply.startCore();
	}

	/**
	 * Sends the receipt on the "googleplay" channel with an order amount of "6" and returns the
	 * Reply collected from the callback.
	 */
	private Reply submit(String receipt) {
		Bundle order = new Bundle();
		order.putString("amount", "6");
		return call(r -> core.rechargeSubmit("googleplay", receipt, order, r));
	}

	private long requests(String text) {
		// The received list is copied before streaming because server threads can add to it while
		// the count runs; the count covers the first send and any retries.
		return new ArrayList<String>(StubServer.start().received).stream().filter(r -> r.contains(text)).count();
	}

	@Test
	public void aSignedInPlayerPaysWithCoinsAndSubmitsStoreReceipts() {
		String name = Reply.unique("payer");
		// The payer has to be signed in before initServer and pay, which act for the signed-in
		// user.
		assertEquals(1000, code(r -> core.autoRegistLogin(name, "pw", r)));
		AccountApi.gameServer("1001", "Demo Game", "s1", "Server 1", "Gems", 10, 0.5);
		assertEquals(1000, code(r -> core.initServer(context, "s1", r)));
		assertTrue(SGVar.serverHasInit);
		assertEquals("Gems", SGVar.coinName);
		assertEquals("Server 1", SGVar.serverName);
		// The ratios are the 10 and 0.5 passed to gameServer for "s1", read back unchanged.
		assertEquals(10, core.getMoneyToCoinRetio(), 0);
		assertEquals(0.5, core.getGiftCoinRetio(), 0);

		Reply poor = call(r -> core.pay(context, "6", "ext", r));
		// With no balance, pay answers 130101 and reports an amount of "0".
		assertEquals(130101, poor.code());
		assertEquals("0", poor.get("amount"));
		AccountApi.credit(name, 10);
		// Crediting 10 and then paying "6" leaves "4": 10 - 6 = 4.
		assertEquals("4", call(r -> core.pay(context, "6", "ext", r)).get("amount"));

		String receipt = Reply.unique("GPA.");
		Reply unpaid = submit(receipt);
		// A receipt the stub has not marked paid is refused with 130202, and deleteOrder stays
		// false.
		assertEquals(130202, unpaid.code());
		assertFalse(unpaid.bundle.getBoolean("deleteOrder"));
		Reply info = call(r -> core.askOrderInfo(receipt, r));
		assertEquals("0", info.get("status"));
		assertEquals("receipt not paid", info.get("errorMessage"));

		AccountApi.storePaid(receipt);
		// Once the stub marks the receipt paid, the submit sets deleteOrder and the order's status
		// becomes "1".
		assertTrue(submit(receipt).bundle.getBoolean("deleteOrder"));
		assertEquals("1", call(r -> core.askOrderInfo(receipt, r)).get("status"));
		Reply again = submit(receipt);
		// Submitting the same receipt again answers 130203 but still sets deleteOrder, and a
		// receipt never submitted gives 130201 from askOrderInfo.
		assertEquals(130203, again.code());
		assertTrue(again.bundle.getBoolean("deleteOrder"));
		assertEquals(130201, code(r -> core.askOrderInfo(Reply.unique("none"), r)));
	}

	@Test
	public void aZeroRatioBecomesOneAnEmptyCoinNameTheDefaultAndAnUnknownServerFails() {
		// "s0" is given an empty coin name and ratios of 0.
		AccountApi.gameServer("1001", "Demo Game", "s0", "Old", "", 0, 0);
		assertEquals(1000, code(r -> core.initServer(context, "s0", r)));
		assertEquals("游戏币", SGVar.coinName);
		// A money-to-coin ratio of 0 is read back as 1.
		assertEquals(1, core.getMoneyToCoinRetio(), 0);

		assertEquals(130301, code(r -> core.initServer(context, "nowhere", r)));
		// serverHasInit is false after the failed init even though "s0" was set up just before.
		assertFalse(SGVar.serverHasInit);
	}

	@Test
	public void failedCancelAndActiveLogsAreRetriedAtMostFiveTimes() throws Exception {
		String receipt = Reply.unique("GPA.");
		// The submit is the receipt's first request and the cancel log its second, after which the
		// order's status is "2".
		submit(receipt);
		core.logCancelOrder(receipt);
		Await.until("the cancel", () -> requests(receipt) == 2);
		assertEquals("2", call(r -> core.askOrderInfo(receipt, r)).get("status"));

		// Four failures so far: one retry each is left.
		core.extras.put("logActive", 4);
		core.extras.put("logCancelOrder", 4);
		// An unknown product id makes logActive fail on the stub, and a receipt that was never
		// submitted makes logCancelOrder fail.
		SGVar.productId = Reply.unique("unknown");
		String missing = Reply.unique("none");
		core.logActive(context);
		core.logCancelOrder(missing);
		// Each value is seen twice: once for the call and once for its single retry.
		Await.until("one retry each", () -> requests(SGVar.productId) == 2 && requests(missing) == 2);
		// Waiting 3.5 seconds gives any further retry time to arrive; counts still at 2 show that
		// no retry follows the last one.
		Thread.sleep(3500);
		assertEquals(2, requests(SGVar.productId));
		assertEquals(2, requests(missing));
	}
}
