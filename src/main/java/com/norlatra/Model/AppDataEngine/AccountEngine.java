/*
 * Queries and updates account rows through the content resolver of the application context, which
 * is taken from MailApplication when the engine is built. Both lookups go through getAccount,
 * which filters by one column with a bound argument and turns the first matching row into an
 * Account. The sync setters go through setFlag, which writes 1 or 0 to one column of the rows
 * matching a member id.
 */
package com.norlatra.Model.AppDataEngine;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.norlatra.ContentProviders.DataBaseContentProvider;
import com.norlatra.MailApplication;
import com.norlatra.Model.Account;
import com.norlatra.ToolsAndConstants.DBConstants.AccountsFields;
import com.norlatra.Wrappers.DBWrappers.Field;

/**
 * Reads accounts and stores their sync flags through DataBaseContentProvider's USER_URI, with the
 * application context.
 */
public class AccountEngine {

    /**
     * Read at construction, so MailApplication.onCreate must have run before any engine is
     * created.
     */
    private final ContentResolver m_resolver = MailApplication.getAppContext().getContentResolver();

    /**
     * Returns null when no account has this email.
     */
    public Account getAccountByEmail(String email) {
        return getAccount(AccountsFields.UserEmail + "=?", email);
    }

    /**
     * Returns null when no account has this member id.
     */
    public Account getAccountByMemberId(long memberId) {
        // The id goes in as a string argument; for example, 42 becomes "42".
        return getAccount(AccountsFields.MemberId + "=?", String.valueOf(memberId));
    }

    public void setSyncContacts(long memberId, boolean isSync) {
        setFlag(memberId, AccountsFields.SyncContacts, isSync);
    }

    public void setSyncCalendar(long memberId, boolean isSync) {
        setFlag(memberId, AccountsFields.SyncCalendars, isSync);
    }

    public void setSyncPhoto(long memberId, boolean isSync) {
        setFlag(memberId, AccountsFields.SyncPhotos, isSync);
    }

    public void setSyncVideo(long memberId, boolean isSync) {
        setFlag(memberId, AccountsFields.SyncVideos, isSync);
    }

    public void setSyncDocument(long memberId, boolean isSync) {
        setFlag(memberId, AccountsFields.SyncDocuments, isSync);
    }

    private Account getAccount(String selection, String value) {
        // The value is bound as a selection argument rather than joined into the text. The null
        // projection asks for all columns, which the Account constructor needs.
        Cursor cursor = m_resolver.query(DataBaseContentProvider.USER_URI, null, selection, new String[]{value}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is used, and any further matches are ignored. The
            // finally block closes the cursor even when the Account constructor throws.
            return cursor.moveToFirst() ? new Account(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private void setFlag(long memberId, Field field, boolean value) {
        ContentValues cv = new ContentValues();
        // Booleans are stored as 1 or 0, which Account reads back through its non-zero test.
        cv.put(field.getColumnName(), value ? 1 : 0);
        // Updates every row with this member id; when no row matches, nothing changes and nothing
        // is reported here.
        m_resolver.update(DataBaseContentProvider.USER_URI, cv, AccountsFields.MemberId + "=?", new String[]{String.valueOf(memberId)});
    }
}
