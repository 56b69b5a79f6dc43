/*
 * Builds GameActivity under Robolectric after NewProcess.start and checks what initialisation left
 * behind: the SGVar settings, the charger and user manager chosen by the proxy, and the activation
 * event that the data center uploads. GameActivity.productId is set before each build, and with
 * "broken" the channel becomes "broken" and initialisation reports nothing. The After step stops
 * the upload timers of both data centers, the one in sdk.debug and the one in sdk.storage.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bririrex.game.fake.SGChargerImpl;
import com.bririrex.game.fake.SGUserManagerImpl;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.utils.SGUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.Await;
import example.GameActivity;
import example.NewProcess;
import stubserver.FrameApi;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	@Before
	public void startServer() throws Exception {
		NewProcess.start();
	}

	@After
	public void stopUploads() {
		// Both SGDataCenter classes are stopped, because a timer started by one test could
		// otherwise keep posting during the next.
		com.bririrex.sdk.debug.SGDataCenter.getInstance().stopPost();
		com.bririrex.sdk.storage.SGDataCenter.getInstance().stopPost();
	}

	@Test
	public void initWithConfigReadsTheAssetAndStartsTheDataCenter() {
		GameActivity.productId = "1001";
		FrameApi.logs.clear();
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

		assertTrue(game.getApplication() instanceof SGApplication);
		// The first result the activity records is the init callback's "init 1000 succ".
		assertEquals("init 1000 succ", game.results.get(0));
		assertEquals("demo", SGVar.channel);
		assertEquals("1.0.0", SGVar.version);
		assertEquals("ad1001", SGVar.advertiseId);
		assertEquals("1001", SGVar.productId);
		assertEquals("key1001", SGVar.signKey);
		// The channel, version, advertise id, product id and sign key all come from the
		// configuration read at init.
		assertTrue(SGVar.platformHasInit);
		// A setting the manifest does not give is an error, not the text "null".
		assertThrows(IllegalStateException.class, () -> SGUtils.getChannel(game));
		// The data center keeps the activation in SQLite and its timer uploads it.
		Await.until("the activation upload", () -> FrameApi.logs.stream()
				.anyMatch(event -> event.startsWith("func=logActive") && event.contains("game=1001")));
	}

	@Test
	public void aChannelClassThatCannotBeUsedFallsBackToTheDefaultChargerAndUserManager() {
		// Setting "broken" before the build makes the channel "broken".
		GameActivity.productId = "broken";
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

		assertEquals("broken", SGVar.channel);
		// No init result is recorded in this case.
		assertTrue(game.results.isEmpty());
		SGGameProxy proxy = SGGameProxy.instance();
		// The proxy falls back to the SGChargerImpl and SGUserManagerImpl instances in place of
		// the channel's classes.
		assertSame(SGChargerImpl.instance(), proxy.charger);
		assertSame(SGUserManagerImpl.instance(), proxy.userManager);
	}
}
