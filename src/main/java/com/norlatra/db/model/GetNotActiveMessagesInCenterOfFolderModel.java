/*
 * Lists messages marked inactive that arrived no earlier than the oldest active message matching a
 * caller's condition, capped at 250 rows.
 */
package com.norlatra.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;

public class GetNotActiveMessagesInCenterOfFolderModel extends SQLiteTableProvider {

    public final static String QUERY = "GetNotActiveMessagesInCenterOfFolderModel";
    public static final Uri URI = Uri
            .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/MESSAGES/" + QUERY);

    public GetNotActiveMessagesInCenterOfFolderModel() {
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
    public Cursor query(SQLiteDatabase db, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        //1. need to find the date received of the oldest active message
        //2. need to get all messages from messages table that are not active after this date

        String messageDateQuery = "Select " + DBConstants.MessageFields.DateReceived + " FROM "
                + "MESSAGES" + " WHERE " + DBConstants.MessageFields.IsMsgActive + "=1 AND "
                + selection + " ORDER BY " + DBConstants.MessageFields.DateReceived + " ASC LIMIT 1";

        // Example: active matches dated 100 and 150 give 100, so of inactive messages dated 90 and
        // 120 only 120 is returned. There is no ORDER BY, so which 250 rows come back is not
        // fixed, and projection and sortOrder are ignored.
        String notActiveMessageQuery = "Select " + DBConstants.MessageFields.MessageId + "," +
                DBConstants.MessageFields.IsRead + "," +
                DBConstants.MessageFields.IsReplied + "," +
                DBConstants.MessageFields.IsForwarded + "," +
                DBConstants.MessageFields.IsFlagged + "," +
                DBConstants.MessageFields.ColorFlag + "," +
                DBConstants.MessageFields.MsgFolderId +
                " FROM MESSAGES WHERE " + DBConstants.MessageFields.IsMsgActive + "=0 AND " +
                DBConstants.MessageFields.DateReceived + " >= (" + messageDateQuery +
                ") LIMIT 250";
        return (db.rawQuery(notActiveMessageQuery, selectionArgs));
    }
}
