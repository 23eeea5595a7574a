/*
 * Defines OFFLINE_LOGOUT, a list of account member ids, and gives its content URI; rows are read
 * and removed through the inherited methods.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class OfflineLogoutModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "OFFLINE_LOGOUT";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public OfflineLogoutModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Accounts logged out while offline.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"MEMBER_ID\" INTEGER" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
