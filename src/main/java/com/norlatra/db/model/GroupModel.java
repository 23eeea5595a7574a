/*
 * Creates, upgrades and addresses the GROUPS table of group id, type, name and member id, with
 * column names taken from the GroupsFields constants.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;

public class GroupModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "GROUPS";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public GroupModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or uniqueness is declared, so the same group may be stored more than once.
        db.execSQL("create table if not exists "+TABLE_NAME+"(" +
            "\"" + DBConstants.GroupsFields.GROUP_ID.toString() + "\" LONG ,\n" +
            "\"" + DBConstants.GroupsFields.GROUP_TYPE.toString() + "\" INTEGER ,\n" +
            "\"" + DBConstants.GroupsFields.GROUP_NAME.toString() + "\" TEXT ,\n" +
            "\"" + DBConstants.GroupsFields.MEMBER_ID.toString() + "\" LONG " +
            ")"+"\n");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Any version change drops the table and rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
