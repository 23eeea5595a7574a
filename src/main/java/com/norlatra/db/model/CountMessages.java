/*
 * Counts rows of the MESSAGES table that match a caller's WHERE condition, served under its own
 * content URI; the cursor holds one row with one COUNT(*) column.
 */
package com.norlatra.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CountMessages extends SQLiteTableProvider
{

	public final static String QUERY = "count_of_message_for_current_folder_from_message_id";
	public static final Uri URI = Uri
			.parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/MESSAGES/" + QUERY);

	public CountMessages()
	{
		super("");
	}

	/**
	 * Creates nothing, so this provider adds no schema of its own.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public Uri getBaseUri()
	{
		return URI;
	}

	@Override
	public Cursor query(SQLiteDatabase db, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		// projection and sortOrder are ignored, and selectionArgs fill the ? marks in selection. A
		// null selection turns into the text null, and WHERE null counts 0 rows.
		String query = "Select COUNT(*) from MESSAGES WHERE " + selection;

		return (db.rawQuery(query, selectionArgs));
	}

}
