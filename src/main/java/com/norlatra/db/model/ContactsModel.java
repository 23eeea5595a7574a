/*
 * Defines the CONTACTS table of names and email addresses per account and gives its content URI;
 * reads and writes are the inherited ones on this table.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "CONTACTS";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public ContactsModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per contact of an account.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"MEMBER_ID\" INTEGER,\n" +
            "\"NAME\" TEXT,\n" +
            "\"EMAIL\" TEXT" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
