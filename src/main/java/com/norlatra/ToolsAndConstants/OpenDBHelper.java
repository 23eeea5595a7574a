/*
 * Creates the media file table in its own database file and hands out one process-wide helper, so
 * all callers share one SQLiteOpenHelper and its connection.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlatra.ContentProviders.MediaFilesContract.MediaColumns;

/**
 * Opens the media database, which holds the single table MediaColumns.TABLE_NAME. One instance
 * serves the whole process.
 */
public class OpenDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "media.db";
    private static final int DB_VERSION = 1;

    /**
     * Set on the first getInstance call and never cleared.
     */
    private static OpenDBHelper s_instance = null;

    private OpenDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized keeps two threads from each building a helper on first use; the application
     * context is kept so the singleton never holds on to an Activity passed in.
     */
    public static synchronized OpenDBHelper getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new OpenDBHelper(context.getApplicationContext());
        }
        return s_instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // FILE_ID is unique, so a replacing insert of a known file swaps its row.
        db.execSQL("create table if not exists " + MediaColumns.TABLE_NAME + " (" +
            "\"" + MediaColumns._ID + "\" INTEGER PRIMARY KEY,\n" +
            "\"" + MediaColumns.ID_LINK + "\" TEXT,\n" +
            "\"" + MediaColumns.FILE_ID + "\" TEXT UNIQUE,\n" +
            "\"" + MediaColumns.FOLDER_ID + "\" TEXT,\n" +
            "\"" + MediaColumns.OWNER_ACCOUNT + "\" TEXT,\n" +
            "\"" + MediaColumns.TITLE + "\" TEXT,\n" +
            "\"" + MediaColumns.MIME_TYPE + "\" TEXT,\n" +
            "\"" + MediaColumns.SUMMARY + "\" TEXT,\n" +
            "\"" + MediaColumns.CONTENT + "\" TEXT,\n" +
            "\"" + MediaColumns.LINK + "\" TEXT,\n" +
            "\"" + MediaColumns.ISSUED + "\" TEXT,\n" +
            "\"" + MediaColumns.UPDATED + "\" TEXT,\n" +
            "\"" + MediaColumns.SIZE + "\" INTEGER,\n" +
            "\"" + MediaColumns.FOLDER + "\" TEXT" +
            ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // create table if not exists leaves an existing table with its rows and columns as they
        // are, so a raised DB_VERSION only creates the table where it is missing.
        onCreate(db);
    }
}
