/*
 * openToWrite must come before queueAll or update_byID, since both use the database it opens;
 * close releases it through the helper. On first open, the helper creates the table and inserts
 * one row, so row 1 exists from the start for updates by id.
 */
package com.melrozo.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the chosen skin in row 1 of its table (column Content1), which the compass views read.
 */
public class SQLiteAdapter {

	private static final String MYDATABASE_NAME = "MY_DATABASE";
	private static final String MYDATABASE_TABLE = "MY_TABLE";
	private static final int MYDATABASE_VERSION = 1;
	private static final String KEY_ID = "_id";
	private static final String KEY_CONTENT1 = "Content1";
	private static final String KEY_CONTENT2 = "Content2";

	/**
	 * Both content columns are not null, so neither may be given a null value.
	 */
	private static final String SCRIPT_CREATE_DATABASE = "create table "
			+ MYDATABASE_TABLE + " (" + KEY_ID
			+ " integer primary key autoincrement, " + KEY_CONTENT1
			+ " text not null, " + KEY_CONTENT2 + " text not null);";

	private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	private Context context;

	public SQLiteAdapter(Context c) {
		context = c;
	}

	public SQLiteAdapter openToWrite() {
		// A new helper is made on each open; the first getWritableDatabase creates the file and
		// runs onCreate.
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		sqLiteHelper.close();
	}

	public Cursor queueAll() {
		String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2 };
		// Returns every row with all three columns; the caller owns the cursor and must close it.
		return sqLiteDatabase.query(MYDATABASE_TABLE, columns, null, null,
				null, null, null);
	}

	public void update_byID(int id, String content1, String content2) {
		ContentValues values = new ContentValues();
		values.put(KEY_CONTENT1, content1);
		values.put(KEY_CONTENT2, content2);
		// Matches on _id; an id with no row changes nothing.
		sqLiteDatabase.update(MYDATABASE_TABLE, values, KEY_ID + "=?",
				new String[] { String.valueOf(id) });
	}

	private class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SCRIPT_CREATE_DATABASE);
			// Row 1 starts with skin 0.
			ContentValues values = new ContentValues();
			values.put(KEY_CONTENT1, "0");
			values.put(KEY_CONTENT2, "ali");
			db.insert(MYDATABASE_TABLE, null, values);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
