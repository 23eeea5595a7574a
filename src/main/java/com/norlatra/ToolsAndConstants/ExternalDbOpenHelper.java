/*
 * Builds and upgrades the mail database by handing the open SQLiteDatabase to every model in
 * DataBaseContentProvider.SCHEMA, so each model owns its own table's creation and migration.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlatra.ContentProviders.DataBaseContentProvider;
import com.norlatra.db.model.SQLiteTableProvider;

/**
 * Opens the mail database. Its tables are those of the models in DataBaseContentProvider.SCHEMA.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "mail.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old and new numbers on the next
     * open.
     */
    private static final int DB_VERSION = 1;

    public ExternalDbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Operation models own no table and create nothing.
        for (SQLiteTableProvider model : DataBaseContentProvider.SCHEMA.values()) {
            model.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SQLiteTableProvider model : DataBaseContentProvider.SCHEMA.values()) {
            // Each model gets both version numbers and upgrades only its own table.
            model.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
