/*
 * Defines the ATTACHMENTS table, which lists the files attached to messages by name and size, and
 * gives its content URI; row access is the base class's.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class AttachmentsModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "ATTACHMENTS";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public AttachmentsModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An attachment is keyed by its message and its own id, so a replacing insert of the same
        // pair swaps the old row for the new one. SIZE is in bytes.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"ATTACHMENT_ID\" TEXT,\n" +
            "\"MESSAGE_ID\" TEXT,\n" +
            "\"ORIGINAL_FILE_NAME\" TEXT,\n" +
            "\"SIZE\" INTEGER,\n" +
            "UNIQUE(\"MESSAGE_ID\", \"ATTACHMENT_ID\")" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
