/*
 * Creates and addresses the EMAIL_ALIASES table, which holds one row per alias with its member
 * ids, names, addresses, reply-to details and ISSUED and UPDATED text stamps.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class EmailAliasesModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "EMAIL_ALIASES";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public EmailAliasesModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // if not exists makes repeat calls harmless but leaves the columns of an existing table
        // untouched. ALIAS_ID is NOT NULL UNIQUE, so inserting a second row with the same alias id
        // fails with a constraint error.
        db.execSQL("create table if not exists "
            + TABLE_NAME
            + " ("
            + "\"ALIAS_ID\" INTEGER NOT NULL UNIQUE, " +
            "\"USER_MEMBER_ID\" INTEGER, " +
            "\"ALIAS_MEMBER_ID\" INTEGER, " +
            "\"ALIAS_NAME\" TEXT, " +
            "\"ALIAS_ADDRESS\" TEXT, " +
            "\"REPLY_TO_NAME\" TEXT, " +
            "\"REPLY_ALIAS_ADDRESS\" TEXT, " +
            "\"ISSUED\" TEXT, " +
            "\"UPDATED\" TEXT" +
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
