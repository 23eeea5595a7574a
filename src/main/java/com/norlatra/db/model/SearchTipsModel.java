/*
 * Defines SEARCH_TIPS, the search strings remembered per account, and gives its content URI.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SearchTipsModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "SEARCH_TIPS";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public SearchTipsModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Past search strings of an account; the same tip cannot be stored twice for one account.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY,\n" +
            "\"MEMBER_ID\" INTEGER,\n" +
            "\"TIP\" TEXT,\n" +
            "UNIQUE(\"MEMBER_ID\", \"TIP\")" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
