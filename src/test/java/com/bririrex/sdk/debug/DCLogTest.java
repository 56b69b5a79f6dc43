/*
 * DCLog gathers operations into sessions kept in sessionMap, sends each session to the stub's
 * "/log/op", and removes it once accepted. The Before step clears sessionMap, opStack and
 * opNameStack because every test shares the DCLog.instance(). sent counts the "/log/op" requests
 * made for a product id, and AccountApi.operations holds the joined operation strings that the
 * stub received.
 */
package com.bririrex.sdk.debug;

import static com.bririrex.game.Reply.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bririrex.game.Reply;
import com.bririrex.game.SGCore;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import example.Await;
import stubserver.AccountApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DCLogTest {
	private final DCLog log = DCLog.instance();

	@Before
	public void start() {
		Reply.startCore();
		AccountApi.gameServer("1001", "Demo Game", "s1", "Server 1", "Gems", 10, 0);
		// Without clearing, a session left by an earlier test would be sent ahead of this test's
		// own and change the counts.
		log.sessionMap.clear();
		log.opStack.clear();
		log.opNameStack.clear();
	}

	private long sent(String productId) {
		return new ArrayList<String>(StubServer.start().received).stream()
				.filter(r -> r.matches("/log/op .*productId=" + productId + "[,}].*")).count();
	}

	@Test
	public void operationsAreJoinedIntoASessionThatIsSentAndRemovedOnOk() {
		// The store's close shares its open's key while the open is still being sent.
		log.logOpenSDKStore();
		log.newStartOp(DCLog.OP.openSDKStore);
		log.logOp(DCLog.OP.StoreSelect);
		log.logOpThenPush(DCLog.OP.StoreToPayActivity);
		log.logFail(404, "");
		log.logSucc();
		log.logCloseSDKStore(DCLog.OP.OK, DCLog.OP.StoreTip);
		// Operations are joined with "|" and nested names with "."; the fail code follows "[#]",
		// and the empty message adds nothing after 404.
		String ops = "openStore.storeSelect|openStore.toPayActivity|openStore.toPayActivity.fail[#]404"
				+ "|openStore.succ|closeStore.storTip.ok";
		// The wait needs both the stub's copy and an empty sessionMap, which is the removal of the
		// accepted session.
		Await.until("the session", () -> AccountApi.operations.contains(ops) && log.sessionMap.isEmpty());
		assertTrue(AccountApi.operations.contains("openStore"));
		// The body ends with the closing delimiter.
		Bundle one = new Bundle();
		one.putString("a", "1");
		assertEquals("--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\n1\r\n--B--\r\n",
				SGHttpClient.encodePostBody(one, "B", ""));
	}

	@Test
	public void sessionsWaitWhileOneIsRefusedAndGoOneAtATimeOnceAccepted() {
		// With an unknown product id the stub refuses the first session; only one request is made,
		// and both sessions stay in sessionMap.
		String unknown = Reply.unique("p");
		SGVar.productId = unknown;
		log.logOpenSDKAccount();
		log.logOpenSDKStore();
		Await.until("the refused session", () -> sent(unknown) == 1);
		assertEquals(2, log.sessionMap.size());

		SGVar.productId = "1001";
		// After the id is set back, sendOneSession starts sending again: both sessions go and are
		// removed, and no further request carries the unknown id.
		log.sendOneSession();
		Await.until("both sessions", () -> log.sessionMap.isEmpty());
		assertEquals(1, sent(unknown));
		assertTrue(AccountApi.operations.contains("openAccount"));

		log.logOp(DCLog.OP.BtnToGame);
		// onDestroy sends the pending operation before it returns, since the stub already holds
		// "btnIntoGame" and both maps are empty right after.
		log.onDestroy();
		assertTrue(log.sessionMap.isEmpty());
		assertTrue(AccountApi.operations.contains("btnIntoGame"));
		assertTrue(log.opStack.isEmpty());
	}

	@Test
	public void createGameRoleLogNeedsASignedInUser() {
		// Without a signed-in user the role log answers 130004.
		assertEquals(130004, code(r -> log.createGameRoleLog("r1", "Hero", r)));
		assertEquals(1000, code(r -> SGCore.instance().autoRegistLogin(Reply.unique("role"), "pw", r)));
		assertEquals(1000, code(r -> log.createGameRoleLog("r1", "Hero", r)));
		// meUser is reset to an empty SGUser so that later tests don't start signed in.
		SGVar.meUser = new SGUser();
	}
}
