/*
 * Defines the NOTIFICATION table, recording which message ids have been notified for each account,
 * and gives its content URI.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class NotificationModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "NOTIFICATION";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public NotificationModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Messages notified for an account.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"MEMBER_ID\" INTEGER,\n" +
            "\"MESSAGE_ID\" TEXT" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
