/*
 * Opens the SDK's SQLite database under a fixed name and creates its three tables on first use.
 * SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when DB_VERSION rises. Every
 * table has an autoincrement _id, and other classes own the reads and writes.
 */
package com.bririrex.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: the data centers' events (dcbean), the cached accounts (account) and the
 * orders (orderlist).
 */
public class SGDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "bririrex_sdk.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
	 * it is higher.
	 */
	private static final int DB_VERSION = 1;

	public SGDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * The data centers' timers and the main thread each open their own helper, so two of them may
	 * create the tables at once.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets a second helper's create pass without an error when the table is
		// already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS dcbean(_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, info TEXT)");
		// One row per product and account name, so REPLACE keeps the newest sign-in.
		db.execSQL("CREATE TABLE IF NOT EXISTS account(_id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT, user_name TEXT,"
				+ " user_pass TEXT, update_time TEXT, is_third_party INTEGER, is_trial INTEGER,"
				+ " UNIQUE(product_id, user_name))");
		// Holds only its id column.
		db.execSQL("CREATE TABLE IF NOT EXISTS orderlist(_id INTEGER PRIMARY KEY AUTOINCREMENT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
