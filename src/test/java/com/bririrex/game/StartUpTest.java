package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.debug.SGDataCenter;
import com.bririrex.sdk.storage.SGDBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	@After
	public void stopUploads() {
		SGDataCenter.getInstance().stopPost();
	}

	@Test
	public void initWithConfigReadsTheAssetAndStartsTheDataCenter() {
		System.setProperty("sg.server", "http://127.0.0.1:9");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SGGameConfig config = new SGGameConfig();
		config.setProductId("1001");
		config.setLocation("cn");
		config.setSignKey("key1001");
		final List<SGResult> results = new ArrayList<SGResult>();

		SGGameProxy.instance().initWithConfig(activity, config, new SGCommonResult() {
			@Override
			public void onComplete(SGResult result, Bundle bundle) {
				results.add(result);
			}
		});

		assertEquals(1, results.size());
		assertTrue(results.get(0).isOK());
		assertEquals("demo", SGVar.channel);
		assertEquals("1.0.0", SGVar.version);
		assertEquals("ad1001", SGVar.advertiseId);
		assertEquals("1001", SGVar.productId);
		assertEquals("key1001", SGVar.signKey);
		assertTrue(SGVar.platformHasInit);
		SQLiteDatabase db = new SGDBHelper(activity).getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT info FROM dcbean", null);
		assertTrue(cursor.moveToFirst());
		assertTrue(cursor.getString(0).startsWith("func=logActive"));
		cursor.close();
	}
}
