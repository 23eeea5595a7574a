/*
 * Loads a message's attachments by querying the attachments URI with its message id and turning
 * each returned row into an Attachment. The resolver comes from the context given at construction.
 * A null cursor or an empty result yields an empty list, never null.
 */
package com.norlatra.Model.AppDataEngine;

import android.content.Context;
import android.database.Cursor;

import com.norlatra.ContentProviders.DataBaseContentProvider;
import com.norlatra.Model.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads attachments through DataBaseContentProvider's ATTACHMENT_URI.
 */
public class AttachmentEngine {

    private final Context m_context;

    public AttachmentEngine(Context context) {
        m_context = context;
    }

    /**
     * The message's rows of ATTACHMENTS, as an ArrayList; empty when it has none.
     */
    public List<Attachment> getAttachmentsForMessage(Context context, String messageId) {
        ArrayList<Attachment> attachments = new ArrayList<>();
        Cursor cursor = m_context.getContentResolver().query(DataBaseContentProvider.ATTACHMENT_URI, null,
                "MESSAGE_ID=?", new String[]{messageId}, null);
        if (cursor != null) {
            try {
                // The cursor starts before the first row, so moveToNext visits every row in the
                // order the provider returns them.
                while (cursor.moveToNext()) {
                    attachments.add(new Attachment(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return attachments;
    }
}
