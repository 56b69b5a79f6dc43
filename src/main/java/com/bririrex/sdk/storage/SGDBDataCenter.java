/*
 * Persists pending log records in the dcbean table and reads them back in batches for upload. add
 * inserts records, queryRecent returns the oldest ones by _id, and delete removes them by _id once
 * they are sent. Every method opens its own database from the given helper and closes it before
 * returning. All three lock on SGCore.class, so an insert from a game thread can't interleave with
 * the upload timer's read or the post-upload delete.
 */
package com.bririrex.sdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bririrex.game.SGCore;
import com.bririrex.sdk.model.DCBean;

public class SGDBDataCenter {
	/**
	 * Wraps the single bean in a one-element array so single and batch inserts share one code path
	 * and one transaction.
	 */
	public static void add(SGDBHelper helper, DCBean bean) {
		DCBean[] beans = new DCBean[] { bean };

		SGDBDataCenter.add(helper, beans);
	}

	public static void add(SGDBHelper helper, DCBean[] beans) {
		// A null helper, null array or empty array is a silent no-op, returning before any
		// database is opened.
		if (helper == null || beans == null || beans.length <= 0) {
			return;
		}

		synchronized (SGCore.class) {
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				if (db == null || beans == null) {
					return;
				}
				// One transaction covers the whole batch: any exception skips
				// setTransactionSuccessful, so endTransaction in finally rolls back every insert
				// of this call, and the exception itself is discarded.
				db.beginTransaction();
				for (DCBean bean : beans) {
					ContentValues cv = new ContentValues();
					cv.put("timestamp", bean.getTimestamp());
					cv.put("info", bean.getInfo());
					db.insert("dcbean", null, cv);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
		}

	}

	public static void delete(SGDBHelper helper, DCBean bean) {
		DCBean[] beans = new DCBean[] { bean };

		SGDBDataCenter.delete(helper, beans);
	}

	/**
	 * Removes each bean's row by its _id inside one transaction; a failure on any row rolls back
	 * the deletes already made in this call.
	 */
	public static void delete(SGDBHelper helper, DCBean[] beans) {
		synchronized (SGCore.class) {
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				if (db == null || beans == null) {
					return;
				}
				db.beginTransaction();
				for (DCBean bean : beans) {
					// delete returns the number of rows removed, so the logged value is 0 when
					// that _id is already gone.
					long rowID = db.delete("dcbean",
							"_id=?",
							new String[] { bean.getId() + "" });
					Log.e("delete", "delete row id = " + rowID);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public static DCBean[] queryRecent(SGDBHelper helper, int count) {
		synchronized (SGCore.class) {
			DCBean[] beans = null;
			Cursor cursor = null;
			SQLiteDatabase db = null;
			try {
				db = helper.getReadableDatabase();

				if (db == null) {
					return beans;
				}
				// The limit string is offset,count: for count 10 it becomes "0,10", the first ten
				// rows in ascending _id, which are the oldest stored.
				cursor = db.query("dcbean", null, null,
						null, null, null, "_id asc", 0
								+ "," + count);
				if (cursor != null) {
					beans = new DCBean[cursor.getCount()];
					if (cursor.getCount() >= 0) {
						while (cursor.moveToNext()) {
							DCBean bean = new DCBean();
							bean.setId(cursor.getInt(cursor
									.getColumnIndex("_id")));
							bean.setTimestamp(cursor.getLong(cursor
									.getColumnIndex("timestamp"))
									+ "");
							bean.setInfo(cursor.getString(cursor
									.getColumnIndex("info")));
							// getPosition runs from 0 to getCount()-1 as moveToNext advances, so
							// each bean fills the slot matching its row order.
							beans[cursor.getPosition()] = bean;
						}
					}
				}

			} catch (Exception e) {
				// Any failure yields null, the same result as an unopened database, and the upload
				// task treats both as nothing to send.
				return null;
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}

			return beans;
		}

	}
}
