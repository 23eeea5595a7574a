/*
 * Provides a named operation rather than a table: an update sent to its URI copies the MESSAGES
 * rows matching a selection into SEARCH_MESSAGES in one SQL statement. Both tables take their
 * columns from MessagesModel.getCreateTableQuery, which is what lets SELECT * line up column for
 * column.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

/**
 * Copies MESSAGES rows into SEARCH_MESSAGES through an update on its URI under SEARCH_MESSAGES. It
 * owns no table, so onCreate is empty.
 */
public class CopyMessageToSearchMessageTableModel extends SQLiteTableProvider {

    public final static String QUERY = "copy_message_from_message_table_to_search";
    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/"
            + SearchMessagesModel.TABLE_NAME + "/" + QUERY);

    public CopyMessageToSearchMessageTableModel() {
        super("");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public int update(SQLiteDatabase db, ContentValues values, String selection, String[] selectionArgs) {
        // values are ignored. selection is required and is a condition on MESSAGES; its ?
        // placeholders bind from selectionArgs. The two tables share their column order, so
        // SELECT * lines up, and a SEARCH_MESSAGES row with the same _id or MESSAGE_ID is replaced.
        String query = "INSERT OR REPLACE INTO " + SearchMessagesModel.TABLE_NAME +
            " SELECT * FROM " + MessagesModel.TABLE_NAME + " WHERE " + selection;

        // Compiling the whole statement lets the selection's ? placeholders be bound; the
        // statement is closed in finally even when binding or execution throws.
        SQLiteStatement statement = db.compileStatement(query);
        try {
            statement.bindAllArgsAsStrings(selectionArgs);
            // executeUpdateDelete returns the number of rows the statement changed, which becomes
            // the count this update reports to the caller.
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
