/*
 * Starts GameActivity as game "1001" with the key that the FrameApi stub knows, then checks
 * checkVersionUpdate and the path that lifecycle calls take into the analytics hook and into the
 * SQLite table "dcbean". One list, results, gathers both update answers and analytics calls.
 * events counts stored rows whose info starts with "func=" and a given name.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.bririrex.game.fake.SGAnalyticsImpl;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.UpdateInfo;
import com.bririrex.sdk.storage.SGDBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import example.Await;
import example.GameActivity;
import example.NewProcess;
import stubserver.FrameApi;

/**
 * Jobs 6 and 7: the version check, and the lifecycle with its statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndLifecycleTest {
	/**
	 * A CopyOnWriteArrayList, because callbacks add to it on other threads while the test polls
	 * it.
	 */
	private final List<Object> results = new CopyOnWriteArrayList<Object>();

	@Before
	public void startServer() throws Exception {
		NewProcess.start();
		FrameApi.signKey("1001", "key1001");
		GameActivity.productId = "1001";
		GameActivity.signKey = "key1001";
	}

	@After
	public void stopUploads() {
		com.bririrex.sdk.debug.SGDataCenter.getInstance().stopPost();
		com.bririrex.sdk.storage.SGDataCenter.getInstance().stopPost();
	}

	private UpdateInfo checkUpdate(GameActivity game) {
		// The size is noted first so that the wait ends on this call's answer; a second check in
		// the same test returns index 1, not the first answer again.
		int before = results.size();
		SGGameProxy.instance().checkVersionUpdate(game, new SGUpdateCallBackInf() {
			@Override
			public void onResult(UpdateInfo info) {
				results.add(info);
			}
		});
		Await.until("the update check", () -> results.size() > before);
		return (UpdateInfo) results.get(before);
	}

	@Test
	public void theVersionCheckOffersANewerReleaseOnly() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The stub offers "1.10.0"; a release of "1.0.0", the activity's own version, is then
		// offered no update.
		FrameApi.release("1001", "1.10.0", "https://download.example/game.apk");
		UpdateInfo offered = checkUpdate(game);
		FrameApi.release("1001", "1.0.0", "https://download.example/game.apk");
		UpdateInfo none = checkUpdate(game);

		assertTrue(offered.isUpdate());
		assertEquals("1.10.0", offered.getCode());
		assertEquals("https://download.example/game.apk", offered.getUrl());
		assertFalse(none.isUpdate());
	}

	@Test
	public void aReplyWithoutUpdateDataGivesNoUpdate() {
		// With a key the stub doesn't know, its reply carries no update data, so even "2.0.0"
		// gives isUpdate false.
		GameActivity.signKey = "not the game's key";
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		FrameApi.release("1001", "2.0.0", "https://download.example/game.apk");

		assertFalse(checkUpdate(game).isUpdate());
	}

	@Test
	public void lifecycleCallsReachTheAnalyticsAndTheDataCenterWhichUploadsThem() {
		// Only create runs here, so the analytics hook is in place before start, resume and pause
		// happen.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
		SGGameProxy.instance().setDataAnalytics(new SGAnalyticsImpl() {
			@Override
			public void onResume(Context context) {
				results.add("onResume");
			}

			@Override
			public void onPause(Context context) {
				results.add("onPause");
			}
		});
		// Uploads are stopped so that the lifecycle rows stay in the table and can be counted.
		com.bririrex.sdk.debug.SGDataCenter.getInstance().stopPost();
		com.bririrex.sdk.storage.SGDataCenter.getInstance().stopPost();
		controller.start().resume().pause().stop().destroy();

		// Only resume and pause reach the analytics hook.
		assertEquals("[onResume, onPause]", results.toString());
		// Both data centers keep the resume and pause; the stat SDK's keeps the destroy.
		assertEquals(2, events(controller.get(), "onResume"));
		assertEquals(2, events(controller.get(), "onPause"));
		assertEquals(1, events(controller.get(), "onDestroy"));

		FrameApi.logs.clear();
		// Restarting the storage center's upload sends the stored rows; the wait ends when no
		// "func=on" row is left.
		com.bririrex.sdk.storage.SGDataCenter.getInstance().startPost();
		Await.until("the upload", () -> events(controller.get(), "on") == 0);
		assertTrue(FrameApi.logs.stream().anyMatch(event -> event.startsWith("func=onDestroy")));
	}

	private static int events(Context context, String func) {
		Cursor cursor = new SGDBHelper(context).getReadableDatabase()
				.rawQuery("SELECT _id FROM dcbean WHERE info LIKE ?", new String[] {"func=" + func + "%"});
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
