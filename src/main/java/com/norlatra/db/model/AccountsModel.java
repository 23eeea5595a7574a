/*
 * Defines the ACCOUNTS table, one row per account with its names, email, per-type sync switches
 * and drive quota figures, and gives its content URI. The inherited query, insert, update and
 * delete act on ACCOUNTS, so the model itself only supplies the schema and the URI.
 */
package com.norlatra.db.model;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;

public class AccountsModel extends SQLiteTableProvider {

    public final static String TABLE_NAME = "ACCOUNTS";

    /**
     * The authority in this URI has to match the one the content provider is registered under, or
     * resolver calls made with it reach no provider.
     */
    public static final Uri URI = Uri
        .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/" + TABLE_NAME);

    public AccountsModel() {
        // The name passed here is the table every inherited query, insert, update and delete runs
        // against.
        super(TABLE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per MEMBER_ID. The sync flags and the file counters start at 0.
        db.execSQL("create table if not exists " + TABLE_NAME + " (" +
            "\"" + DBConstants.AccountsFields.MemberId + "\" INTEGER NOT NULL UNIQUE,\n" +
            "\"" + DBConstants.AccountsFields.UserEmail + "\" TEXT,\n" +
            "\"" + DBConstants.AccountsFields.FirstName + "\" TEXT,\n" +
            "\"" + DBConstants.AccountsFields.LastName + "\" TEXT,\n" +
            "\"" + DBConstants.AccountsFields.IsIMAPAccount + "\" INTEGER DEFAULT 0,\n" +
            "\"" + DBConstants.AccountsFields.SyncContacts + "\" INTEGER DEFAULT 0,\n" +
            "\"" + DBConstants.AccountsFields.SyncCalendars + "\" INTEGER DEFAULT 0,\n" +
            "\"" + DBConstants.AccountsFields.SyncPhotos + "\" INTEGER DEFAULT 0,\n" +
            "\"" + DBConstants.AccountsFields.SyncVideos + "\" INTEGER DEFAULT 0,\n" +
            "\"" + DBConstants.AccountsFields.SyncDocuments + "\" INTEGER DEFAULT 0,\n" +
            "\"" + DBConstants.AccountsFields.FileQuota + "\" INTEGER DEFAULT 0,\n" +
            "\"" + DBConstants.AccountsFields.FileUsed + "\" INTEGER DEFAULT 0" +
            ")");
    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }
}
