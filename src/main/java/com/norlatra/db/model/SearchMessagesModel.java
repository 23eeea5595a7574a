/*
 * Creates SEARCH_MESSAGES with the message schema and gives its content URI;
 * CopyMessageToSearchMessageTableModel fills it and the inherited methods read and clear it.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Message search results, with the columns of MESSAGES.
 */
public class SearchMessagesModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "SEARCH_MESSAGES";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public SearchMessagesModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Building with the same query as MESSAGES keeps the column order the INSERT ... SELECT *
        // copy relies on.
        db.execSQL(MessagesModel.getCreateTableQuery(TABLE_NAME));
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
