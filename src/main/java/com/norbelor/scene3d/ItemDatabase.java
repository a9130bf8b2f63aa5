/*
 * Persists items in a single SQLite table. Each static call opens a fresh helper, writes or
 * deletes by _id and closes it, so no connection is held between calls.
 */
package com.norbelor.scene3d;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gl.engine.core.EngineContext;

/** The scene's items, one row each in the items table. */
public class ItemDatabase extends SQLiteOpenHelper {
	public static final String NAME = "items.db";
	public static final String TABLE = "items";

	/**
	 * Private, so only the static calls open the file, at database version 1.
	 */
	private ItemDatabase(Context context) {
		super(context, NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The columns mirror ItemInfo's fields one to one; _id is the key that updateItem replaces
		// on.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, container INTEGER, screen INTEGER,"
				+ " cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER, title TEXT,"
				+ " hideDbId INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Writes the item's row, made if missing. */
	public static void updateItem(ItemInfo info) {
		ContentValues values = new ContentValues();
		values.put("_id", info.id);
		values.put("container", info.container);
		values.put("screen", info.screen);
		values.put("cellX", info.cellX);
		values.put("cellY", info.cellY);
		values.put("spanX", info.spanX);
		values.put("spanY", info.spanY);
		values.put("itemType", info.itemType);
		values.put("title", info.title);
		// A null hideDbId is stored as SQL NULL.
		values.put("hideDbId", info.hideDbId);
		// Reads EngineContext.appContext, so a Scene3D must have been constructed first.
		// CONFLICT_REPLACE turns a second write of the same id into a replacement, not a
		// duplicate.
		try (ItemDatabase helper = new ItemDatabase(EngineContext.appContext)) {
			helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	/** Deletes row id; every caller passes false for both flags, which change nothing here. */
	public static void deleteHiddenItem(Context context, long id, boolean flag1, boolean flag2) {
		try (ItemDatabase helper = new ItemDatabase(context)) {
			// An id with no row deletes nothing and raises no error.
			helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
		}
	}
}
