/*
 * Robolectric tests of SGCore's account calls against the stub server's AccountApi: trial
 * accounts, binding, phone codes, password resets, channel sign checks and invites. Each call goes
 * through Reply, so one line makes the call and waits for its code. 1000 is success, and 130002,
 * 130005 and -990000 are the refusals the tests expect. Names and phones come from Reply.unique
 * because the server keeps accounts between tests.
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

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.AccountApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SGCoreAccountTest {
	private Context context;
	private final SGCore core = SGCore.instance();

	@Before
	public void start() {
		context = Reply.startCore();
	}

	/**
	 * Asks the server to send a code of the given auth type, then reads back the code the stub
	 * server issued for that phone.
	 */
	private String sendCode(String phone, int authType) {
		assertEquals(1000, code(r -> core.sendAuthCode(context, phone, authType, r)));
		return AccountApi.authCode(phone);
	}

	@Test
	public void aTrialAccountIsBoundThenSecuredByPhoneAndPasswords() {
		assertEquals(1000, code(r -> core.trialAccount(context, r)));
		String name = Reply.unique("hero");
		assertEquals(1000, code(r -> core.bind(context, name, "pw1", r)));
		assertEquals(name, SGVar.meUser.getName());
		assertFalse(SGVar.meUser.getIsTrial());
		assertEquals(name, core.getLastAccountUserEntity(context).getName());

		String phone = Reply.unique("138");
		String code = sendCode(phone, 1);
		// Picks a code that differs from the real one, whichever of the two candidates the real
		// one happens to be.
		String wrong = code.equals("111111") ? "222222" : "111111";
		assertEquals(130005, code(r -> core.verVerCode(context, phone, wrong, 1, r)));
		assertEquals(1000, code(r -> core.verVerCode(context, phone, code, 1, r)));
		assertEquals(1000, code(r -> core.bindPhone(context, phone, Integer.parseInt(code), r)));

		String reset = sendCode(phone, 2);
		assertEquals(1000, code(r -> core.forgetResetPwd(context, phone, reset, "pw2", r)));
		assertEquals(1000, code(r -> core.login(phone, "pw2", r)));
		// After the reset to pw2, the old pw1 is refused with 130002.
		assertEquals(130002, code(r -> core.reSetPwd(context, "pw1", "pw3", r)));
		assertEquals(1000, code(r -> core.reSetPwd(context, "pw2", "pw3", r)));
		assertEquals(1000, code(r -> core.login(name, "pw3", r)));

		AccountApi.credit(name, 5);
		assertEquals("5", call(r -> core.userInfo(r)).get("amount"));
	}

	@Test
	public void aGuestBindsAPhoneWithAPasswordOnceTheCodeIsRight() {
		assertEquals(1000, code(r -> core.trialAccount(context, r)));
		String phone = Reply.unique("137");
		String code = sendCode(phone, 1);
		// Adding one to the real code gives a number that cannot match it.
		int wrong = Integer.parseInt(code) + 1;
		assertEquals(130005, code(r -> core.bindPhoneGuest(context, phone, wrong, "pw", r)));
		// A refused code is used up: the guest asks for another.
		String again = sendCode(phone, 1);
		assertEquals(1000, code(r -> core.bindPhoneGuest(context, phone, Integer.parseInt(again), "pw", r)));
		assertEquals(1000, code(r -> core.login(phone, "pw", r)));
		assertFalse(SGVar.meUser.getIsTrial());
	}

	@Test
	public void checkSignSignsTheChannelUserInOnlyWhenTheSignsMatch() {
		// The sign passes only when it is the md5 of the channel name followed by the param JSON,
		// as StubServer.md5 computes it. A mismatch gives -990000 and leaves the token empty.
		String param = "{\"uid\":\"" + Reply.unique("qq") + "\"}";
		Reply mismatch = call(r -> core.checkSign("qq", param, "forged", r));
		assertEquals(-990000, mismatch.code());
		assertEquals("", SGVar.meUser.getToken());

		assertEquals(1000, code(r -> core.checkSign("qq", param, StubServer.md5("qq" + param), r)));
		// A matched sign signs in a channel user whose name starts with qq@.
		assertTrue(SGVar.meUser.getName().startsWith("qq@"));
	}

	@Test
	public void invitedFriendsSeeTheirInvitersOnceBoundToTheChannel() throws Exception {
		String inviter = Reply.unique("host");
		assertEquals(1000, code(r -> core.autoRegistLogin(inviter, "pw", r)));
		String inviterUid = SGVar.meUser.getId();
		String friend = Reply.unique("wx");
		// The inviter invites the wechat ids friend and wx0. A later guest who binds the wechat
		// uid friend then sees exactly that inviter.
		assertEquals(1000, code(r -> core.inivteFriend("wechat", new ArrayList<String>(Arrays.asList(friend, "wx0")), r)));

		assertEquals(1000, code(r -> core.autoRegistLogin(Reply.unique("guest"), "pw", r)));
		Bundle channel = new Bundle();
		channel.putString("uid", friend);
		assertEquals(1000, code(r -> core.otherBind("wechat", channel, r)));

		JSONArray inviters = new JSONArray(call(r -> core.getInviterByChannelId("wechat", r)).get("friend_inviters"));
		assertEquals(1, inviters.length());
		assertEquals(inviterUid, inviters.getJSONObject(0).getString("uid"));
	}
}
