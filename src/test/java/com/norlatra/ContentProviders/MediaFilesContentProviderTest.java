/*
 * Checks the media files provider for photos, videos and documents by running one identical store,
 * list, lookup, update and delete sequence against each list URI, then checks the MIME types it
 * reports. An item URI is a list URI with a file id appended. Queries, updates and deletes on it
 * are limited to that file in addition to any selection given. Lists come back ordered by title,
 * and storing an existing file id replaces that file's row.
 */
package com.norlatra.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.norlatra.ContentProviders.MediaFilesContract.Documents;
import com.norlatra.ContentProviders.MediaFilesContract.MediaColumns;
import com.norlatra.ContentProviders.MediaFilesContract.Photos;
import com.norlatra.ContentProviders.MediaFilesContract.Videos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photo, video and document file rows through their content URIs.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFilesContentProviderTest {

    private final ContentResolver m_resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private void store(Uri uri, String fileId, String title) {
        ContentValues cv = new ContentValues();
        cv.put(MediaColumns.FILE_ID, fileId);
        cv.put(MediaColumns.TITLE, title);
        m_resolver.insert(uri, cv);
    }

    /**
     * Passes no sort order, so the order is the provider's own. try-with-resources closes the
     * cursor even when an assertion fails.
     */
    private List<String> titles(Uri uri) {
        List<String> titles = new ArrayList<>();
        try (Cursor c = m_resolver.query(uri, null, null, null, null)) {
            while (c.moveToNext()) titles.add(c.getString(c.getColumnIndexOrThrow(MediaColumns.TITLE)));
        }
        return titles;
    }

    @Test
    public void filesAreStoredListedByTitleFoundByFileIdUpdatedAndDeleted() {
        for (Uri list : new Uri[]{Photos.CONTENT_URI, Videos.CONTENT_URI, Documents.CONTENT_URI}) {
            store(list, "f1", "Lake");
            store(list, "f2", "Beach");
            // Storing f1 again replaces Lake with Alps instead of adding a row, and the list comes
            // back sorted by title.
            store(list, "f1", "Alps");
            assertEquals(Arrays.asList("Alps", "Beach"), titles(list));

            Uri item = Uri.withAppendedPath(list, "f2");
            assertEquals(Arrays.asList("Beach"), titles(item));
            try (Cursor c = m_resolver.query(item, null, MediaColumns.TITLE + "=?", new String[]{"Beach"}, null)) {
                assertEquals(1, c.getCount());
            }

            ContentValues cv = new ContentValues();
            cv.put(MediaColumns.TITLE, "Dunes");
            // The item is f2, but the selection asks for Alps, which is f1's title, so nothing
            // matches and 0 rows change. The item id and the selection must both hold.
            assertEquals(0, m_resolver.update(item, cv, MediaColumns.TITLE + "=?", new String[]{"Alps"}));
            assertEquals(1, m_resolver.update(item, cv, MediaColumns.TITLE + "=?", new String[]{"Beach"}));
            // Through the list URI the selection alone picks the row, here f1.
            assertEquals(1, m_resolver.update(list, cv, MediaColumns.FILE_ID + "=?", new String[]{"f1"}));
            assertEquals(Arrays.asList("Dunes", "Dunes"), titles(list));

            // An item URI with no selection deletes just that file.
            assertEquals(1, m_resolver.delete(item, null, null));
            assertEquals(1, m_resolver.delete(list, MediaColumns.FILE_ID + "=?", new String[]{"f1"}));
            assertEquals(Arrays.asList(), titles(list));
        }
        // A path with two segments under a list URI is rejected, and the IllegalArgumentException
        // reaches the caller through query.
        assertThrows(IllegalArgumentException.class, () -> titles(Uri.withAppendedPath(Photos.CONTENT_URI, "a/b")));
    }

    @Test
    public void typesOfListsAndItems() {
        // A list URI reports the directory type and an item URI the single-item type, for each of
        // the three media kinds.
        assertEquals(Photos.CONTENT_TYPE, m_resolver.getType(Photos.CONTENT_URI));
        assertEquals(Photos.CONTENT_ITEM_TYPE, m_resolver.getType(Uri.withAppendedPath(Photos.CONTENT_URI, "p1")));
        assertEquals(Videos.CONTENT_TYPE, m_resolver.getType(Videos.CONTENT_URI));
        assertEquals(Videos.CONTENT_ITEM_TYPE, m_resolver.getType(Uri.withAppendedPath(Videos.CONTENT_URI, "v1")));
        assertEquals(Documents.CONTENT_TYPE, m_resolver.getType(Documents.CONTENT_URI));
        assertEquals(Documents.CONTENT_ITEM_TYPE, m_resolver.getType(Uri.withAppendedPath(Documents.CONTENT_URI, "d1")));
    }
}
