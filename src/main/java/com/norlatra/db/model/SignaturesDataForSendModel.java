package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The signature rows as they are sent, read and written through a URI under SIGNATURE. It owns no
 * table of its own: both directions act on SIGNATURE, so onCreate is empty.
 */
public class SignaturesDataForSendModel extends SQLiteTableProvider {

    public final static String QUERY = "sync_data";
    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/"
            + SignatureModel.TABLE_NAME + "/" + QUERY);

    public SignaturesDataForSendModel() {
        super("");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public Cursor query(SQLiteDatabase db, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {
        return db.query(SignatureModel.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public long insert(SQLiteDatabase db, ContentValues values) {
        return db.insert(SignatureModel.TABLE_NAME, null, values);
    }
}
