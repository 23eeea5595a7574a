/*
 * Gives the SIGNATURE table a second URI under its own path; every operation is the inherited one,
 * so reads and writes here change the same rows SignatureModel serves.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The signature rows as they are sent, read and written through a URI under SIGNATURE. It acts on
 * the SIGNATURE table, which SignatureModel creates, so onCreate is empty.
 */
public class SignaturesDataForSendModel extends SQLiteTableProvider {

    public final static String QUERY = "sync_data";
    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/"
            + SignatureModel.TABLE_NAME + "/" + QUERY);

    public SignaturesDataForSendModel() {
        // Passing SignatureModel's table name is what points the inherited methods at SIGNATURE.
        super(SignatureModel.TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
