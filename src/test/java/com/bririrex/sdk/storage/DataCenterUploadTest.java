/*
 * SGDataCenter stores events in SQLite and uploads the recent ones; when the upload fails the
 * events must stay stored, and a database that can't be opened must drop events without throwing.
 * The server address is taken from the "sg.server" system property, which the After step clears
 * together with stopping the upload.
 */
package com.bririrex.sdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bririrex.sdk.model.DCBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import example.Await;

@RunWith(RobolectricTestRunner.class)
public class DataCenterUploadTest {
	@After
	public void stopUploads() {
		SGDataCenter.getInstance().stopPost();
		// The property is cleared so that later tests reach the normal server.
		System.clearProperty("sg.server");
	}

	@Test
	public void eventsStayStoredWhenTheUploadFails() {
		// The upload goes to a local address where it fails.
		System.setProperty("sg.server", "http://127.0.0.1:9");
		Application app = RuntimeEnvironment.getApplication();
		SGDataCenter center = SGDataCenter.getInstance();
		center.init(app);
		// The pause and the resume each store one event.
		center.onPause();
		center.onResume();
		// Clearing recentBeans lets the wait tell this upload's result apart from any earlier
		// value.
		center.recentBeans = null;

		center.startPost();
		// The wait ends once the upload attempt has set recentBeans and finished.
		Await.until("the failed upload", () -> center.recentBeans != null && !center.uploading);

		assertEquals(2, center.recentBeans.length);
		// Both events are still in the table after the failed upload.
		assertEquals(2, SGDBDataCenter.queryRecent(new SGDBHelper(app), 10).length);
		// An event bean gives its fields as the upload's parameters.
		DCBean event = new DCBean("log");
		assertEquals(event.getTimestamp(), event.getBundle().getString("timestamp"));
	}

	@Test
	public void aDatabaseThatCannotOpenDropsTheEventsWithoutACrash() {
		Application app = RuntimeEnvironment.getApplication();
		// A directory made at the database's path stops the database from opening; add and delete
		// must then return without a crash.
		assertTrue(app.getDatabasePath("bririrex_sdk.db").mkdirs());
		SGDBDataCenter.add(new SGDBHelper(app), new DCBean("1", "info"));
		SGDBDataCenter.delete(new SGDBHelper(app), new DCBean("1", "info"));
	}
}
