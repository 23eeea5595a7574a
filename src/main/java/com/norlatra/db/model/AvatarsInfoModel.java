/*
 * Defines AVATARS_INFO, a lookup from email address to avatar colour, and gives its content URI.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;

public class AvatarsInfoModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "AVATARS_INFO";

    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public AvatarsInfoModel() {
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One colour per email address; the message query joins on EMAIL.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"" + DBConstants.AvatarColorsFields.Email + "\" TEXT UNIQUE,\n" +
            "\"AVATAR_COLOR\" INTEGER" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
