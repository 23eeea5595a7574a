/*
 * Defines the quick_response table of reply texts and gives its content URI; the inherited methods
 * read and write it.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class QuickResponseModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "quick_response";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public QuickResponseModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One canned reply text per row.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"RESPONSE\" TEXT" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
