/*
 * Creates and addresses LOCAL_SYNC_EVENT_DATA, a log of per-message events holding a message id,
 * event id, event value, event time and owning member.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class LocalSyncEventDataModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "LOCAL_SYNC_EVENT_DATA";

    public static final Uri URI = Uri
            .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public LocalSyncEventDataModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id values rising and never reuses one after a delete. MEMBER_ID is
        // NOT NULL, so an insert without it fails, and EVENT_ID and EVENT_TIME default to -1 when
        // omitted.
        db.execSQL("create table if not exists " +
                TABLE_NAME + " (" +
                "\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , " + "\n" +
                " \"MESSAGE_ID\" TEXT DEFAULT \"\"," + "\n" +
                " \"EVENT_ID\" INTEGER DEFAULT -1," + "\n" +
                " \"EVENT_VALUE\" TEXT DEFAULT \"\"," + "\n" +
                " \"EVENT_TIME\" INTEGER DEFAULT -1," + "\n" +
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
