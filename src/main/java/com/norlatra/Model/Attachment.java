/*
 * Holds the file name and size read from one attachment row. The cursor must sit on that row, and
 * a missing ORIGINAL_FILE_NAME or SIZE column throws IllegalArgumentException.
 */
package com.norlatra.Model;

import android.database.Cursor;

/**
 * One attachment of a message, filled from its ATTACHMENTS row.
 */
public class Attachment {

    private final String m_originalFileName;
    private final long m_size;

    public Attachment(Cursor cursor) {
        m_originalFileName = cursor.getString(cursor.getColumnIndexOrThrow("ORIGINAL_FILE_NAME"));
        m_size = cursor.getLong(cursor.getColumnIndexOrThrow("SIZE"));
    }

    public String getOriginalFileName() {
        return m_originalFileName;
    }

    /**
     * Size in bytes.
     */
    public long getSize() {
        return m_size;
    }
}
