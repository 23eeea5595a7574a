/*
 * Creates and addresses LOCAL_SYNC_EVENT_FOLDER_DATA, a log of folder events holding the folder
 * id, event id, message counts, parent folder id, folder name, event time and owning member.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class LocalSyncEventFolderDataModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "LOCAL_SYNC_EVENT_FOLDER_DATA";

    public static final Uri URI = Uri
            .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public LocalSyncEventFolderDataModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only MEMBER_ID is required, and omitted columns are stored as NULL because none has a
        // default. FOLDER_ID is not unique, so several events for one folder become separate rows,
        // each with a rising AUTOINCREMENT _id.
        db.execSQL("create table if not exists " +
                TABLE_NAME + " (" +
                "\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE ," + "\n" +
                " \"FOLDER_ID\" TEXT, \"EVENT_ID\" INTEGER," + "\n" +
                " \"MESSAGE_COUNT\" INTEGER," + "\n" +
                " \"NEW_MESSAGE_COUNT\" INTEGER," + "\n" +
                " \"PARENT_FOLDER_ID\" TEXT," + "\n" +
                " \"FOLDER_NAME\" TEXT," + "\n" +
                " \"EVENT_TIME\" INTEGER," + "\n" +
                " \"MEMBER_ID\" INTEGER NOT NULL)" + "\n");
    }


    @Override
    public Uri getBaseUri() {
        return URI;
    }


    public static interface Columns extends BaseColumns {
        public static final String NAME = "name";
    }


}
