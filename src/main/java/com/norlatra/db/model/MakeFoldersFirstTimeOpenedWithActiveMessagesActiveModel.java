/*
 * Sets the active flag to 1 on folders that match a caller's condition and hold at least one
 * active message, through an update call on a URI under MESSAGES.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;

public class MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel extends  SQLiteTableProvider{

    public final static String QUERY = "make_folders_with_active_message_is_first_time_false";
    public static final Uri URI = Uri
            .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/MESSAGES/" + QUERY);


    public MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel() {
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

        String query = "Select " + DBConstants.MessageFields.MsgFolderId + " FROM MESSAGES" +
                " WHERE " + DBConstants.MessageFields.IsMsgActive + "=1";

        // values and selectionArgs are not used, so selection must hold its values inline. It sits
        // before AND without parentheses, and since AND binds tighter than OR, a selection of a OR
        // b means a OR (b AND folder in list).
        String update = "update FOLDERS SET " + DBConstants.FolderFields.IsFolderActive + "=1 where " + selection + " AND " +
                DBConstants.FolderFields.FolderId + " IN (" + query + ")";
        db.execSQL(update);

        return 0;

    }

}
