/*
 * Creates and addresses the FILTER table, whose column names come from the toString values of the
 * FiltersFields constants.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;

public class FilterModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "FILTER";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public FilterModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each name is double-quoted as an identifier. SQLite gives the columns declared LONG
        // numeric affinity, and LAST_UPDATE_OF_MESSAGES starts at -1 for rows inserted without it.
        // No key is declared, so duplicate rows are allowed.
        db.execSQL("create table if not exists " + TABLE_NAME + "(" +
            "\"" + DBConstants.FiltersFields.FOLDER_ID.toString() + "\" TEXT ,\n" +
            "\"" + DBConstants.FiltersFields.FILTER_TYPE.toString() + "\" INTEGER ,\n" +
            "\"" + DBConstants.FiltersFields.FILTER_STRING.toString() + "\" INTEGER ,\n" +
            "\"" + DBConstants.FiltersFields.MEMBER_ID.toString() + "\" LONG ,\n" +
            "\"" + DBConstants.FiltersFields.LAST_UPDATE_OF_MESSAGES.toString() + "\" LONG DEFAULT -1" +
            ") " + "\n");

    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

}
