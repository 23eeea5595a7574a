/*
 * Exposes a small set of app settings to other components through a content provider whose URIs
 * each name one value. query matches the URI in the static matcher. It then reads one value from
 * AppSettings or from one of two static in-memory fields, and returns it as a one-row, one-column
 * MatrixCursor. update reads the new value from the KEY_DATA entry of the ContentValues and writes
 * it to the same place. insert, delete and getType do nothing. The lock flag and the notification
 * count live only in static fields of this process, so they never pass through AppSettings and are
 * lost when the process ends.
 */
package com.norlatra.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.AppSettings;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppSettingsContentProvider extends ContentProvider
{
	private static final String AUTHORITY = "com.bizmail.ContentProviders.AppSettingsContentProvider";

	/**
	 * Key every update call must use in its ContentValues; each update branch reads only this
	 * entry and ignores any others.
	 */
	public final static String KEY_DATA = "KEY_DATA";
	private final static String SYNC_CONTACTS_PERMISSION = "sync_contacts_permission";

	private final static String GCM_DEVICE_ID = "gcm_device_id";
	private final static String SAVED_BADGE = "saved_badge";
	private final static String IS_LOCKED_DB = "is_locked_db";

	private final static String LOG = "log";
	private final static String PAGE_LOG = "page_log";
	private final static String REGISTER_DEVICE = "register_device";

	private final static String GCM_REGISTERED_DEVICE_ID = "reg_device_id";

	private final static String NOTIFICATION_COUNT = "notification_count";
	private static final String EXTERNAL_LOGOUT = "external_logout";
	private static final String DB_VERSION = "db_version";

	/**
	 * Codes returned by the matcher; they only need to differ from each other and from
	 * UriMatcher.NO_MATCH, so gaps in the numbering have no effect.
	 */
	private final static int URI_SYNC_CONTACTS_PERMISSION = 2;

	private final static int URI_GCM_DEVICE_ID = 7;
	private final static int URI_SAVED_BADGE = 15;
	private final static int URI_IS_LOCKED_DB = 19;

	private final static int URI_REGISTERED_DEVICE_ID = 23;

	private final static int URI_LOG = 24;
	private final static int URI_LOGS = 25;
	private final static int URI_PAGE_LOG = 26;

	private final static int URI_NOTIFICATION_COUNT = 27;
	private final static int URI_EXTERNAL_LOGOUT = 28;
	private final static int URI_DB_VERSION = 29;
	private final static int URI_REGISTER_DEVICE = 8;

	/**
	 * sync_contacts_permission, reg_device_id and register_device are matched too but have no
	 * public URI constant, so callers must build those URIs themselves.
	 */
	public final static Uri GCM_DEVICE_ID_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + GCM_DEVICE_ID);
	public final static Uri SAVED_BADGE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + SAVED_BADGE);
	public final static Uri IS_LOCKED_DB_URI = Uri.parse("content://" + AUTHORITY + "/" + IS_LOCKED_DB);

	public final static Uri LOG_URI = Uri.parse("content://" + AUTHORITY + "/" + LOG);
	public final static Uri PAGE_LOG_URI = Uri.parse("content://" + AUTHORITY + "/" + PAGE_LOG);

	public final static Uri NOTIFICATION_COUNT_URI = Uri.parse("content://" + AUTHORITY + "/" + NOTIFICATION_COUNT);
	public final static Uri IS_EXTERNAL_LOGOUT_OCCURRED_EXTERNALLY_URI = Uri.parse("content://" + AUTHORITY + "/" + EXTERNAL_LOGOUT);
	public final static Uri DB_VERSION_URI = Uri.parse("content://" + AUTHORITY + "/" + DB_VERSION);

	private static final UriMatcher uriMatcher;

	private AppSettings m_settings = null;

	/**
	 * Static, so every instance of the provider in this process sees the same flag; it starts
	 * false each time the process starts.
	 */
	private static volatile AtomicBoolean m_sbIsLockedDB = new AtomicBoolean(false);
	/**
	 * Starts at zero; update replaces it with the caller's Integer, which is null if KEY_DATA is
	 * absent, and query then returns that null.
	 */
	private static Integer s_nCountNewMessages = 0;

	static
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		uriMatcher.addURI(AUTHORITY, SYNC_CONTACTS_PERMISSION, URI_SYNC_CONTACTS_PERMISSION);
		uriMatcher.addURI(AUTHORITY, GCM_DEVICE_ID, URI_GCM_DEVICE_ID);
		uriMatcher.addURI(AUTHORITY, GCM_REGISTERED_DEVICE_ID, URI_REGISTERED_DEVICE_ID);
		uriMatcher.addURI(AUTHORITY, REGISTER_DEVICE, URI_REGISTER_DEVICE);

		uriMatcher.addURI(AUTHORITY, SAVED_BADGE, URI_SAVED_BADGE);
		uriMatcher.addURI(AUTHORITY, IS_LOCKED_DB, URI_IS_LOCKED_DB);

		uriMatcher.addURI(AUTHORITY, LOG, URI_LOG);
		// The wildcard matches one extra segment, such as log/42, which query and update parse as
		// a long key; a plain log URI still matches the entry above.
		uriMatcher.addURI(AUTHORITY, LOG + "/*", URI_LOGS);
		uriMatcher.addURI(AUTHORITY, PAGE_LOG, URI_PAGE_LOG);
		uriMatcher.addURI(AUTHORITY, NOTIFICATION_COUNT, URI_NOTIFICATION_COUNT);
		uriMatcher.addURI(AUTHORITY, EXTERNAL_LOGOUT, URI_EXTERNAL_LOGOUT);
		uriMatcher.addURI(AUTHORITY, DB_VERSION, URI_DB_VERSION);
	}

	@Override
	public boolean onCreate()
	{
		m_settings = new AppSettings(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		int nUri = uriMatcher.match(uri);

		// Stays null when the URI matches no case, so an unknown URI still returns one row whose
		// only value is null.
		Object oData = null;
		switch(nUri)
		{
			case URI_SYNC_CONTACTS_PERMISSION:
			{
				oData = m_settings.getSyncContactsPermissionState();
				break;
			}

			case URI_GCM_DEVICE_ID:
			{
				oData = m_settings.getGCMDeviceId();
				break;
			}

			case URI_REGISTERED_DEVICE_ID:
			{
				oData = m_settings.getRegisteredGCMDeviceId();
				break;
			}

			case URI_REGISTER_DEVICE:
			{
				// Booleans are returned as 1 or 0, so callers read them as integers from the
				// cursor.
				oData = m_settings.getRegisterGCMDeviceId() ? 1 : 0;
				break;
			}

			case URI_SAVED_BADGE:
			{
				oData = m_settings.getBadgeCount();
				break;
			}

			case URI_IS_LOCKED_DB:
			{
				oData = m_sbIsLockedDB.get() ? 1 : 0;
				break;
			}


			case URI_LOG:
			{
				oData = m_settings.getLog();
				break;
			}

			case URI_LOGS:
			{
				String sID = uri.getLastPathSegment();
				// Throws NumberFormatException when the last segment is not a decimal number; for
				// log/42 the key is 42.
				long nLogMapKey = Long.parseLong(sID);

				oData = m_settings.getLog(nLogMapKey);
				break;
			}

			case URI_PAGE_LOG:
			{
				oData = m_settings.getNumLog();
				break;
			}

			case URI_NOTIFICATION_COUNT:
			{
				oData = s_nCountNewMessages;
				break;
			}

			case URI_EXTERNAL_LOGOUT:
			{
				oData = m_settings.isLogoutOccurredExternally();
				break;
			}

			case URI_DB_VERSION:
			{
				oData = m_settings.getCurrentDBVersion();
				break;
			}
		}

		// Every URI yields exactly one row in a column named Data, so callers move to the first
		// row and read column 0.
		String[] arrColumnNames = new String[]{"Data"};
		Object[] arrColumnValues = new Object[]{oData};

		MatrixCursor cursor = new MatrixCursor(arrColumnNames);
		cursor.addRow(arrColumnValues);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int nUri = uriMatcher.match(uri);
		switch(nUri)
		{
			case URI_SYNC_CONTACTS_PERMISSION:
			{
				m_settings.setSyncContactsPermissionState(values.getAsInteger(KEY_DATA));
				break;
			}

			case URI_GCM_DEVICE_ID:
			{
				m_settings.setGCMDeviceId(values.getAsString(KEY_DATA));
				break;
			}

			case URI_REGISTERED_DEVICE_ID:
			{
				m_settings.setRegisteredGCMDeviceId(values.getAsString(KEY_DATA));
				break;
			}

			case URI_REGISTER_DEVICE:
			{
				m_settings.setRegisterGCMDeviceId(values.getAsBoolean(KEY_DATA));
				break;
			}

			case URI_SAVED_BADGE:
			{
				m_settings.setBadgeCount(values.getAsInteger(KEY_DATA));
				break;
			}

			case URI_IS_LOCKED_DB:
			{
				// getAsBoolean returns null when KEY_DATA is absent, and unboxing that null for
				// set throws NullPointerException.
				m_sbIsLockedDB.set(values.getAsBoolean(KEY_DATA));
				break;
			}

			case URI_LOG:
			{
				m_settings.setLog(values.getAsString(KEY_DATA));
				break;
			}

			case URI_LOGS:
			{
				// The key comes from the URI's last segment and the text from KEY_DATA; for log/7
				// the value is stored under key 7.
				m_settings.setLog(values.getAsString(KEY_DATA), Long.parseLong(uri.getLastPathSegment()));
				break;
			}

			case URI_PAGE_LOG:
			{
				m_settings.setNumLog(values.getAsLong(KEY_DATA));
				break;
			}

			case URI_NOTIFICATION_COUNT:
			{
				s_nCountNewMessages = values.getAsInteger(KEY_DATA);
				break;
			}

			case URI_EXTERNAL_LOGOUT:
			{
				m_settings.setIsLogoutOccurredExternally(values.getAsInteger(KEY_DATA));
				break;
			}

			case URI_DB_VERSION:
			{
				m_settings.setCurrentDBVersion(values.getAsInteger(KEY_DATA));
				break;
			}
		}

		// Returns 0 whatever was written, so the result does not show whether the URI matched.
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
