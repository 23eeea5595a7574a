/*
 * Creates and addresses the FILE_EXTENSION_COLOR table, which maps a file extension text to an
 * integer color value.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class FileExtensionColorModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "FILE_EXTENSION_COLOR";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public FileExtensionColorModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is declared INTEGER PRIMARY KEY, so SQLite treats it as the rowid and assigns one
        // when an insert leaves it out. Nothing stops two rows from naming the same EXTENSION.
        db.execSQL("create table if not exists "
            + TABLE_NAME
            + " ("
            + "\"_id\" INTEGER PRIMARY KEY  NOT NULL , " +
            "\"EXTENSION\" TEXT, " +
            "\"EXTENSION_COLOR\" INTEGER" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }


    public static interface Columns extends BaseColumns {
        public static final String NAME = "name";
    }

}
