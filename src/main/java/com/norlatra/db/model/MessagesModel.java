/*
 * Owns the message schema: it builds the create statement for MESSAGES from
 * DBConstants.MessageFields.getAllFields, typing each column, and SearchMessagesModel and
 * TmpMessagesModel reuse the same builder so all three tables share their columns and order.
 * onCreate runs that statement for MESSAGES; reads and writes are the inherited ones on this
 * table.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;
import com.norlatra.Wrappers.DBWrappers.Field;

import java.util.Arrays;
import java.util.List;

public class MessagesModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "MESSAGES";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    // State flags start at 0 when left out.
    private static final List<Field> FLAG_FIELDS = Arrays.asList(
        DBConstants.MessageFields.IsRead,
        DBConstants.MessageFields.IsReplied,
        DBConstants.MessageFields.IsForwarded,
        DBConstants.MessageFields.IsFlagged,
        DBConstants.MessageFields.ColorFlag,
        DBConstants.MessageFields.IsMsgMoving,
        DBConstants.MessageFields.IsContentLoaded);

    public MessagesModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateTableQuery(TABLE_NAME));
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    /**
     * Create statement with the message columns in getAllFields order. SEARCH_MESSAGES and
     * TMP_MESSAGES use it too, so rows can be copied between the tables with SELECT *.
     */
    public static String getCreateTableQuery(String tableName) {
        StringBuilder query = new StringBuilder("create table if not exists " + tableName + " (");
        List<Field> fields = DBConstants.MessageFields.getAllFields();
        // Commas go before every column but the first, so the list has no trailing comma; each
        // entry is the quoted column name, a space, then the type chosen for it.
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                query.append(",\n");
            }
            query.append('"').append(fields.get(i).getColumnName()).append("\" ")
                .append(getColumnType(fields.get(i)));
        }
        query.append(")");
        return query.toString();
    }

    private static String getColumnType(Field field) {
        // _id aliases the rowid, so a NULL _id gets a new id. A message is active until it is
        // set to 0. DATE_RECEIVED is in milliseconds.
        if (field == DBConstants.MessageFields.LocalId) {
            return "INTEGER PRIMARY KEY";
        }
        if (field == DBConstants.MessageFields.MessageId) {
            return "TEXT UNIQUE";
        }
        if (field == DBConstants.MessageFields.IsMsgActive) {
            return "INTEGER DEFAULT 1";
        }
        if (FLAG_FIELDS.contains(field)) {
            return "INTEGER DEFAULT 0";
        }
        if (field == DBConstants.MessageFields.DateReceived || field == DBConstants.MessageFields.MemberId) {
            return "INTEGER";
        }
        return "TEXT";
    }
}
