/*
 * Stores saved login accounts per product in the account table and picks which one to restore. add
 * writes or replaces a row, delete removes one by _id, and the query methods all build on
 * queryUserEntityList, whose cursor they walk and then close themselves. The two last-user queries
 * scan every row of the product and keep the one with the greatest numeric update_time, one of
 * them skipping trial accounts.
 */
package com.bririrex.sdk.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bririrex.game.model.SGUser;

public class SGDBManagerAccount {
	/**
	 * The positional VALUES list must match the table's column order: null lets SQLite assign _id,
	 * then product id, name, password, update time, and the third-party and trial flags stored as
	 * 1 or 0. REPLACE deletes a row that breaks a uniqueness constraint and inserts this one
	 * instead of failing.
	 */
	public void add(SGDBHelper helper, String productId, SGUser entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if ((db == null) || (!(entity.isValid()))) {
			return;
		}
		db.beginTransaction();
		try {
			db.execSQL(
					"REPLACE INTO account VALUES(null, ?, ?, ?, ?, ?, ?)",
					new Object[] {
							productId,
							entity.getName(),
							entity.getPass(),
							entity.getUpdateTime(),
							Integer.valueOf(entity.isThirdParty() ? 1 : 0),
							Integer.valueOf(entity.getIsTrial() ? 1 : 0) });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			if ((db != null) && (db.isOpen())) {
				db.close();
			}
		}
	}

	/**
	 * Removes the account row with the given _id; the database is closed in finally whether or not
	 * the delete throws.
	 */
	public void delete(SGDBHelper helper, int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (db == null) {
			if ((db != null) && (db.isOpen())) {
				db.close();
			}
			return;
		}
		try {
			db.delete("account", "_id = ?",
					new String[] { String.valueOf(id) });
		} finally {
			if ((db != null) && (db.isOpen())) {
				db.close();
			}
		}
	}

	public SGUser queryLastAccountUserEntity(SGDBHelper helper, String productId) {
		Cursor userList = queryUserEntityList(helper, productId);

		userList.moveToFirst();

		// Integer.MIN_VALUE is below every parseable update_time, so the first non-trial row
		// always wins the first comparison; if no row qualifies, the returned user has no name or
		// password and update time "-2147483648".
		int currentTime = Integer.MIN_VALUE;
		SGUser lastUser = new SGUser();
		lastUser.setUpdateTime(currentTime + "");

		while (!(userList.isAfterLast())) {
			String userName = userList.getString(userList
					.getColumnIndex("user_name"));
			String userPass = userList.getString(userList
					.getColumnIndex("user_pass"));
			int isTrial = userList.getInt(userList.getColumnIndex("is_trial"));
			// update_time is read as text and parsed as an int; a value that isn't a whole number
			// in int range throws NumberFormatException out of this method.
			int updateTime = Integer.parseInt(userList.getString(userList
					.getColumnIndex("update_time")));
			// Trial accounts are skipped, but the cursor must still advance before continue, or
			// the loop would read the same row forever.
			if (isTrial == 1) {
				userList.moveToNext();
				continue;
			}

			// The strict comparison keeps the first row seen on a tie. Example: non-trial rows at
			// update_time 50 and 80 plus a trial row at 100 yield the row at 80. Only name and
			// password are copied, so lastUser keeps the starting update time.
			if (currentTime < updateTime) {
				currentTime = updateTime;
				lastUser.setName(userName);
				lastUser.setPass(userPass);
			}

			userList.moveToNext();
		}

		userList.close();

		return lastUser;
	}

	/**
	 * Same scan as queryLastAccountUserEntity without the trial filter, so a trial account with
	 * the newest update_time is returned.
	 */
	public SGUser queryLastAnyUserEntity(SGDBHelper helper, String productId) {
		Cursor userList = queryUserEntityList(helper, productId);

		userList.moveToFirst();
		int currentTime = Integer.MIN_VALUE;
		SGUser lastUser = new SGUser();
		lastUser.setUpdateTime(currentTime + "");

		while (!(userList.isAfterLast())) {
			String userName = userList.getString(userList
					.getColumnIndex("user_name"));
			String userPass = userList.getString(userList
					.getColumnIndex("user_pass"));
			int updateTime = Integer.parseInt(userList.getString(userList
					.getColumnIndex("update_time")));

			if (currentTime < updateTime) {
				currentTime = updateTime;
				lastUser.setName(userName);
				lastUser.setPass(userPass);
			}

			userList.moveToNext();
		}

		userList.close();

		return lastUser;
	}

	public int queryUserEntityCount(SGDBHelper helper, String productId) {
		int count = 0;
		Cursor cursor = queryUserEntityList(helper, productId);

		if (cursor != null) {
			// getCount is the number of accounts for this product; a null cursor from an unopened
			// database counts as 0.
			count = cursor.getCount();
			cursor.close();
		}

		return count;
	}

	public Cursor queryUserEntityList(SGDBHelper helper, String productId) {
		Cursor cursor = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db == null) {
			if ((db != null) && (db.isOpen())) {
				db.close();
			}
			return null;
		}
		// The database stays open for the cursor, which is read after this returns; the caller's
		// helper.close() closes it.
		cursor = db.rawQuery("SELECT * FROM account where product_id=?",
				new String[] { String.valueOf(productId) });
		return cursor;
	}
}
