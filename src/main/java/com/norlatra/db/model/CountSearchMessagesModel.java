/*
 * Counts matching rows of the SEARCH_MESSAGES table under its own content URI, in the same way as
 * the MESSAGES count, giving one COUNT(*) row per query.
 */
package com.norlatra.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CountSearchMessagesModel extends SQLiteTableProvider {

    public final static String QUERY = "count_of_message_for_current_folder_from_message_id_for_search_messages";
    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/"
            + "SEARCH_MESSAGES" + "/" + QUERY);

    public CountSearchMessagesModel() {
        super("");
    }

    /**
     * Adds no table; the count only reads SEARCH_MESSAGES.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public Cursor query(SQLiteDatabase db, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {

        // projection and sortOrder are ignored. selection is pasted after WHERE and bound with
        // selectionArgs, so a selection of a = ? with args {x} counts the rows whose a equals x.
        String query = "Select COUNT(*)" +
            " from SEARCH_MESSAGES" +
            " WHERE " + selection;

        return (db.rawQuery(query, selectionArgs));
    }

}
