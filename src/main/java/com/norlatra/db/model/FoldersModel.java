/*
 * Creates, upgrades and addresses the FOLDERS table, one row per mail folder with its owner member
 * id, parent link, hierarchy level, counts and display data. The active flag stored here is the
 * column that the folder delete and folder activation providers read and write.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.norlatra.ToolsAndConstants.DBConstants;

public class FoldersModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "FOLDERS";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public FoldersModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // FOLDER_ID is a TEXT primary key, so each folder id appears only once. The active flag
        // defaults to 1, so a new folder counts as active until it is set to 0, and FOLDER_ORDER
        // defaults to 0.
        db.execSQL("create table if not exists " +
            TABLE_NAME + " (" +
            "\"MEMBER_ID\" INTEGER NOT NULL ," + "\n" +
            " \"FOLDER_ID\" TEXT PRIMARY KEY  NOT NULL  UNIQUE ," + "\n" +
            " \"FOLDER_NAME\" TEXT," + "\n" +
            " \"PARENT_ID\" TEXT," + "\n" +
            " \"HIERARCHY_LEVEL\" INTEGER," + "\n" +
            " \"IS_SYSTEM\" BOOL," + "\n" +
            " \"IS_SPECIFIC\" BOOL," + "\n" +
            " \"MESSAGE_COUNT\" INTEGER," + "\n" +
            " \"NEW_MESSAGE_COUNT\" INTEGER," + "\n" +
            " \"LINK\" TEXT," + "\n" +
            " \"CREATE_DATE\" TEXT," + "\n" +
            " \"ISSUED\" TEXT," + "\n" +
            " \"UPDATED\" TEXT," + "\n" +
            " \"SIZE\" INTEGER," + "\n" +
            " \"SORT\" INTEGER," + "\n" +
            " \"CONTENT\" TEXT," + "\n" +
            " \"SUMMARY\" TEXT," + "\n" +
            " \"IS_FIRST_TIME_IN_FOLDER\" INTEGER, \"FOLDER_TYPE\" INTEGER," + "\"" +
            DBConstants.FolderFields.IsFolderActive.toString() + "\" INTEGER DEFAULT 1," + "\n" +
            " \"FOLDER_ORDER\" INTEGER DEFAULT 0)" + "\n");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Every version change drops the table and recreates it empty, whatever oldVersion and
        // newVersion are, so stored folders are lost.
        db.execSQL("DROP TABLE IF EXISTS " + FoldersModel.TABLE_NAME);
        onCreate(db);
    }

    public static interface Columns extends BaseColumns {
        public static final String NAME = "name";
    }

}
