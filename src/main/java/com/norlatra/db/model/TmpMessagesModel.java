/*
 * Creates TMP_MESSAGES with exactly the message columns and gives its content URI; rows are
 * handled by the inherited methods.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Temporary message rows, with the columns of MESSAGES.
 */
public class TmpMessagesModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "TMP_MESSAGES";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public TmpMessagesModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Shares the MESSAGES create query so rows can move between the two tables column for
        // column.
        db.execSQL(MessagesModel.getCreateTableQuery(TABLE_NAME));
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
