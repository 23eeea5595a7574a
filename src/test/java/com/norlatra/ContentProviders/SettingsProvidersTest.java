/*
 * Checks the app-settings and user-settings providers, which keep one value per URI. A value is
 * written with update under KEY_DATA, and a query returns exactly one row whose only column, Data,
 * sits at index 0. row() asserts that shape and moves to the row, while text() and number() read
 * it as a string or a long and close the cursor. The tests cover round trips, a keyed log, a reset
 * to defaults, and values outlasting a new provider instance.
 */
package com.norlatra.ContentProviders;

import static com.norlatra.ContentProviders.AppSettingsContentProvider.*;
import static com.norlatra.ContentProviders.UserSettingsContentProvider.*;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.BuildConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app- and user-settings providers: one value a URI, written under KEY_DATA and read back
 * from the one "Data" row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsProvidersTest {

    private final ContentResolver m_resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Builds URIs under the app-settings authority for paths that have no URI constant of their
     * own.
     */
    private static Uri app(String path) {
        return Uri.parse("content://" + BuildConstants.APP_SETTINGS_AUTHORITY + "/" + path);
    }

    private void write(Uri uri, Object value) {
        ContentValues cv = new ContentValues();
        // putObject keeps the value's Java type, whether Integer, Long, String or Boolean, so each
        // setting receives the type the test gives it.
        cv.putObject("KEY_DATA", value);
        m_resolver.update(uri, cv, null, null);
    }

    /**
     * The returned cursor is already on its single row, and the caller must close it.
     */
    private Cursor row(Uri uri) {
        Cursor c = m_resolver.query(uri, null, null, null, null);
        assertEquals(1, c.getCount());
        assertEquals(0, c.getColumnIndexOrThrow("Data"));
        c.moveToFirst();
        return c;
    }

    private String text(Uri uri) {
        try (Cursor c = row(uri)) { return c.getString(0); }
    }

    private long number(Uri uri) {
        try (Cursor c = row(uri)) { return c.getLong(0); }
    }

    @Test
    public void appSettingsWrittenThroughTheirUrisReadBack() {
        write(app("sync_contacts_permission"), 2);
        write(GCM_DEVICE_ID_CONTENT_URI, "gcm-1");
        write(app("reg_device_id"), "reg-1");
        // A Boolean is written here; it is read back below as the int 1.
        write(app("register_device"), true);
        write(SAVED_BADGE_CONTENT_URI, 5);
        write(IS_LOCKED_DB_URI, true);
        write(LOG_URI, "started");
        write(PAGE_LOG_URI, 25L);
        write(NOTIFICATION_COUNT_URI, 3);
        write(IS_EXTERNAL_LOGOUT_OCCURRED_EXTERNALLY_URI, 1);
        write(DB_VERSION_URI, 12);

        assertEquals(2, number(app("sync_contacts_permission")));
        assertEquals("gcm-1", text(GCM_DEVICE_ID_CONTENT_URI));
        assertEquals("reg-1", text(app("reg_device_id")));
        try (Cursor c = row(app("register_device"))) {
            assertEquals(1, c.getInt(0)); // a Boolean in the row would not read as a number
        }
        assertEquals(5, number(SAVED_BADGE_CONTENT_URI));
        assertEquals(1, number(IS_LOCKED_DB_URI));
        assertEquals("started", text(LOG_URI));
        assertEquals(25, number(PAGE_LOG_URI));
        assertEquals(3, number(NOTIFICATION_COUNT_URI));
        assertEquals(1, number(IS_EXTERNAL_LOGOUT_OCCURRED_EXTERNALLY_URI));
        assertEquals(12, number(DB_VERSION_URI));
    }

    @Test
    public void keyedLogKeepsOneEntryPerKeyApartFromTheSingleLog() {
        write(LOG_URI, "single");
        // Appending a key to LOG_URI makes a separate entry per key, so "1" and "2" are kept apart
        // and the plain LOG_URI still reads "single".
        write(Uri.withAppendedPath(LOG_URI, "1"), "first");
        write(Uri.withAppendedPath(LOG_URI, "2"), "second");

        assertEquals("first", text(Uri.withAppendedPath(LOG_URI, "1")));
        assertEquals("second", text(Uri.withAppendedPath(LOG_URI, "2")));
        assertEquals("single", text(LOG_URI));
    }

    @Test
    public void userFlagStringEnumAndDaysWrittenThroughTheirUrisReadBack() {
        write(IS_APP_LOCK_URI, 1L);
        write(USER_LOGIN_URI, "anna@mail.example");
        write(RS_SWIPE_ACTION_URI, "MOVE");
        write(DAY_TO_SYNC_URI, 14);

        assertEquals(1, number(IS_APP_LOCK_URI));
        assertEquals("anna@mail.example", text(USER_LOGIN_URI));
        assertEquals("MOVE", text(RS_SWIPE_ACTION_URI));
        assertEquals(14, number(DAY_TO_SYNC_URI));
    }

    @Test
    public void setDefaultSettingsResetsChangedUserSettings() {
        write(IS_APP_LOCK_URI, 1L);
        write(IS_SHOWING_NOTIFICATIONS_URI, 0L);
        write(USER_LOGIN_URI, "anna@mail.example");
        write(RS_SWIPE_ACTION_URI, "MOVE");
        write(DAY_TO_SYNC_URI, 14);

        // An empty ContentValues with no selection resets every user setting changed above to its
        // default: lock 0, notifications 1, empty login, READ_UNREAD and 30 days.
        m_resolver.update(SET_DEFAULT_SETTINGS_URI, new ContentValues(), null, null);

        assertEquals(0, number(IS_APP_LOCK_URI));
        assertEquals(1, number(IS_SHOWING_NOTIFICATIONS_URI));
        assertEquals("", text(USER_LOGIN_URI));
        assertEquals("READ_UNREAD", text(RS_SWIPE_ACTION_URI));
        assertEquals(30, number(DAY_TO_SYNC_URI));
    }

    @Test
    public void storedSettingsOutlastANewProviderInstance() {
        write(GCM_DEVICE_ID_CONTENT_URI, "gcm-1");
        write(USER_LOGIN_URI, "anna@mail.example");

        // Each registers the fresh instance under its authority, so the resolver now reaches it.
        Robolectric.setupContentProvider(AppSettingsContentProvider.class);
        Robolectric.setupContentProvider(UserSettingsContentProvider.class);

        // The values written through the earlier instances are still read back, so they are held
        // in storage that outlives a single provider object.
        assertEquals("gcm-1", text(GCM_DEVICE_ID_CONTENT_URI));
        assertEquals("anna@mail.example", text(USER_LOGIN_URI));
    }
}
