/*
 * Runs SGFrameCore's channel login against the FrameApi stub, which knows "key1001" as game
 * "1001"'s key, so a login is accepted only while SGVar.signKey matches it. A second login with
 * the same channel uid returns the same frame uid, a forged key gives -1 with no uid, and
 * initServer records the server id in SGVar.serverId.
 */
package com.bririrex.game;

import static com.bririrex.game.Reply.call;
import static com.bririrex.game.Reply.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.bririrex.game.model.SGVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.FrameApi;

@RunWith(RobolectricTestRunner.class)
public class SGFrameCoreTest {
	@Test
	public void loginReturnsTheFrameUserOnlyWhenSignedWithTheGamesKey() {
		Reply.startCore();
		SGVar.channel = "demo";
		SGVar.signKey = "key1001";
		FrameApi.signKey("1001", "key1001");
		Bundle channel = new Bundle();
		channel.putString("uid", Reply.unique("c"));
		channel.putString("token", "t1");

		Reply login = call(r -> SGFrameCore.instance().login(channel, r));
		assertEquals(1000, login.code());
		String uid = login.get("uid");
		// The frame user's name is "player" followed by its uid.
		assertEquals("player" + uid, login.get("name"));
		assertFalse(login.get("token").isEmpty());
		// The same channel bundle signs in again to the same uid, so the existing frame user is
		// found rather than a new one made.
		assertEquals(uid, call(r -> SGFrameCore.instance().login(channel, r)).get("uid"));

		SGVar.signKey = "forged";
		Reply forged = call(r -> SGFrameCore.instance().login(channel, r));
		assertEquals(-1, forged.code());
		// A refused login puts no uid in the reply bundle.
		assertNull(forged.bundle.getString("uid"));

		// initServer accepts a null context and still records "s9".
		assertEquals(1000, code(r -> SGFrameCore.instance().initServer(null, "s9", r)));
		assertEquals("s9", SGVar.serverId);
	}
}
