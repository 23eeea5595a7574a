/*
 * Defines SPECIFIC_SENDERS_TABLE, the sender addresses stored per account, and gives its content
 * URI; rows are handled by the inherited methods.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SpecificSenderModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "SPECIFIC_SENDERS_TABLE";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public SpecificSenderModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sender addresses that an account notifies for.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"MEMBER_ID\" INTEGER,\n" +
            "\"SENDER_EMAIL\" TEXT" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
