/*
 * Defines CONTACTS_SEARCH_DATA, the text a contact can be found by, kept apart from the contact
 * row, and gives its content URI.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactSearchDataModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "CONTACTS_SEARCH_DATA";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public ContactSearchDataModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Searchable text of a contact; CONTACT_ID is the _id of its CONTACTS row.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"CONTACT_ID\" INTEGER,\n" +
            "\"SEARCH_DATA\" TEXT" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
