/*
 * Immutable snapshot of one account row. The constructor reads every column from the cursor's
 * current row by the names in AccountsFields, and the getters return those values unchanged. The
 * sync flags are stored as integers, and any non-zero value reads as true. AccountEngine builds
 * one only after moving the cursor onto a row and closes the cursor afterwards; the object keeps
 * no reference to it.
 */
package com.norlatra.Model;

import android.database.Cursor;

import com.norlatra.ToolsAndConstants.DBConstants.AccountsFields;

/**
 * One mail account, filled from its ACCOUNTS row.
 */
public class Account {

    private final long m_memberId;
    private final String m_accountEmail;
    private final String m_firstName;
    private final String m_lastName;
    private final boolean m_isIMAPAccount;
    private final boolean m_contactsSynchronizable;
    private final boolean m_calendarsSynchronizable;
    private final boolean m_photoSynchronizable;
    private final boolean m_videoSynchronizable;
    private final boolean m_documentsSynchronizable;
    private final long m_fileQuota;
    private final long m_fileUsed;

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a named column is absent, so the
     * query behind the cursor must return all of these columns.
     */
    public Account(Cursor cursor) {
        m_memberId = cursor.getLong(cursor.getColumnIndexOrThrow(AccountsFields.MemberId.getColumnName()));
        m_accountEmail = cursor.getString(cursor.getColumnIndexOrThrow(AccountsFields.UserEmail.getColumnName()));
        m_firstName = cursor.getString(cursor.getColumnIndexOrThrow(AccountsFields.FirstName.getColumnName()));
        m_lastName = cursor.getString(cursor.getColumnIndexOrThrow(AccountsFields.LastName.getColumnName()));
        // Stored as an integer flag: 0 is false, and 1 or any other value, such as 2, is true.
        m_isIMAPAccount = cursor.getInt(cursor.getColumnIndexOrThrow(AccountsFields.IsIMAPAccount.getColumnName())) != 0;
        m_contactsSynchronizable = cursor.getInt(cursor.getColumnIndexOrThrow(AccountsFields.SyncContacts.getColumnName())) != 0;
        m_calendarsSynchronizable = cursor.getInt(cursor.getColumnIndexOrThrow(AccountsFields.SyncCalendars.getColumnName())) != 0;
        m_photoSynchronizable = cursor.getInt(cursor.getColumnIndexOrThrow(AccountsFields.SyncPhotos.getColumnName())) != 0;
        m_videoSynchronizable = cursor.getInt(cursor.getColumnIndexOrThrow(AccountsFields.SyncVideos.getColumnName())) != 0;
        m_documentsSynchronizable = cursor.getInt(cursor.getColumnIndexOrThrow(AccountsFields.SyncDocuments.getColumnName())) != 0;
        // Both values are read as raw longs with no conversion.
        m_fileQuota = cursor.getLong(cursor.getColumnIndexOrThrow(AccountsFields.FileQuota.getColumnName()));
        m_fileUsed = cursor.getLong(cursor.getColumnIndexOrThrow(AccountsFields.FileUsed.getColumnName()));
    }

    public long getMemberId() {
        return m_memberId;
    }

    public String getAccountEmail() {
        return m_accountEmail;
    }

    public String getFirstName() {
        return m_firstName;
    }

    public String getLastName() {
        return m_lastName;
    }

    public boolean getIsIMAPAccount() {
        return m_isIMAPAccount;
    }

    public boolean getContactsSynchronizable() {
        return m_contactsSynchronizable;
    }

    public boolean getCalendarsSynchronizable() {
        return m_calendarsSynchronizable;
    }

    public boolean getPhotoSynchronizable() {
        return m_photoSynchronizable;
    }

    public boolean getVideoSynchronizable() {
        return m_videoSynchronizable;
    }

    public boolean getDocumentsSynchronizable() {
        return m_documentsSynchronizable;
    }

    public long getFileQuota() {
        return m_fileQuota;
    }

    public long getFileUsed() {
        return m_fileUsed;
    }
}
