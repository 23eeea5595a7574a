/*
 * Defines the contract each table model fulfils for the content provider: create its schema, name
 * its URI, and serve query, insert, update and delete. The defaults forward straight to
 * SQLiteDatabase on the table name fixed at construction, so a subclass normally supplies only
 * onCreate and getBaseUri.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Base of every table model and named operation of DataBaseContentProvider. The defaults act on
 * the model's own table; models that own no table override what they serve.
 */
public abstract class SQLiteTableProvider {

    /**
     * Table every default operation targets; set once in the constructor and never changed.
     */
    protected final String m_tableName;

    public SQLiteTableProvider(String tableName) {
        m_tableName = tableName;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract Uri getBaseUri();

    /**
     * Creates the table only if it is absent, so schema edits do not reach an existing database.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // No group-by or having clause is passed, so callers can filter and sort through this
        // method but not aggregate.
        return db.query(m_tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Returns the new row id, or -1 when the row could not be inserted.
     */
    public long insert(SQLiteDatabase db, ContentValues values) {
        return db.insert(m_tableName, null, values);
    }

    public int update(SQLiteDatabase db, ContentValues values, String selection, String[] selectionArgs) {
        // A null selection updates every row of the table; the number of changed rows is returned.
        return db.update(m_tableName, values, selection, selectionArgs);
    }

    public int delete(SQLiteDatabase db, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table; the number of deleted rows is returned.
        return db.delete(m_tableName, selection, selectionArgs);
    }
}
