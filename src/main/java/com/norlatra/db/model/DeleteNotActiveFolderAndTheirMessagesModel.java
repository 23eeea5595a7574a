/*
 * Removes folders marked inactive that match a folder condition, together with their messages,
 * then marks the messages of the remaining matching folders inactive. delete builds one folder
 * subquery, runs two DELETE statements and an update inside a single transaction, and returns 0.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;
import com.norlatra.utils.Log;

public class DeleteNotActiveFolderAndTheirMessagesModel extends  SQLiteTableProvider{

    public final static String QUERY = "delete_not_activefolder_and_its_messages";
    public static final Uri URI = Uri
            .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + FoldersModel.TABLE_NAME + "/" + QUERY);

    public DeleteNotActiveFolderAndTheirMessagesModel() {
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
    public int delete(final SQLiteDatabase db, String selection, String[] selectionArgs) {


        // Picks FolderId of folders whose IsFolderActive is 0 and that match selection, and both
        // DELETE statements reuse this text. selectionArgs is never bound, so selection must carry
        // its values inline.
        String folderQuery = "Select " + DBConstants.FolderFields.FolderId + " from " + FoldersModel.TABLE_NAME + " where " +
                DBConstants.FolderFields.IsFolderActive + " = 0 AND " + selection;

        String deleteMessages = "DELETE from MESSAGES WHERE " +
                DBConstants.MessageFields.MsgFolderId + " IN(" + folderQuery + ")";

        String deleteFolder = "DELETE from " + FoldersModel.TABLE_NAME + " WHERE " + DBConstants.FolderFields.FolderId +
                " IN(" + folderQuery + ")";

        //1. need to delete all messages of this folder
        //2. need to truncat this folder.


        db.beginTransaction();
        try {
            Log.d("deleteMessages",deleteMessages);
            Log.d("deleteFolder",deleteFolder);

            // Messages go first: their IN list reads FOLDERS, and once those folders were deleted
            // it would find no ids and leave their messages behind.
            db.execSQL(deleteMessages);

            db.execSQL(deleteFolder);

            ContentValues cv = new ContentValues();
            cv.put(DBConstants.MessageFields.IsMsgActive.toString(),0);
            // selection is a condition on folder columns, so it picks the messages through their
            // folders.
            db.update("MESSAGES",cv,DBConstants.MessageFields.MsgFolderId + " IN(Select " +
                    DBConstants.FolderFields.FolderId + " from " + FoldersModel.TABLE_NAME + " where " + selection + ")",null);

            // Without this call, endTransaction in the finally block rolls back, so a failure in
            // any step leaves messages, folders and flags as they were.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return 0;
    }
}
