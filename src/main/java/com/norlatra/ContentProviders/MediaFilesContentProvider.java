/*
 * Serves photo, video and document file records from one SQLite table through three authorities,
 * each with a list URI (mediaFiles) and an item URI (mediaFiles/<segment>). Every operation
 * matches the URI and opens the database from the OpenDBHelper obtained in onCreate. For item URIs
 * it turns the last path segment into a FILE_ID = ? condition ahead of the caller's selection,
 * with its argument placed first by insertSelectionArg. The authority only changes the MIME type
 * getType reports; rows of all three kinds share the mediaFiles table. insert returns the new row
 * id appended to the given URI.
 */
package com.norlatra.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.norlatra.ContentProviders.MediaFilesContract.Documents;
import com.norlatra.ContentProviders.MediaFilesContract.MediaColumns;
import com.norlatra.ContentProviders.MediaFilesContract.Photos;
import com.norlatra.ContentProviders.MediaFilesContract.Videos;
import com.norlatra.ToolsAndConstants.OpenDBHelper;

public class MediaFilesContentProvider extends ContentProvider
{
	/**
	 * Codes for the six matcher entries; each authority has one list code and one item code.
	 */
	private static final int PHOTO_FILES_LIST = 0;
	private static final int PHOTO_FILE_ID = 1;
	private static final int VIDEO_FILES_LIST = 2;
	private static final int VIDEO_FILE_ID = 3;
	private static final int DOCUMENT_FILES_LIST = 4;
	private static final int DOCUMENT_FILE_ID = 5;

	private static final UriMatcher URI_MATCHER;

	private OpenDBHelper mDBHelper = null;

	static
	{
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(MediaFilesContract.AUTHORITY + Photos.AUTHORITY_SUFFIX, "mediaFiles", PHOTO_FILES_LIST);
		URI_MATCHER.addURI(MediaFilesContract.AUTHORITY + Photos.AUTHORITY_SUFFIX, "mediaFiles/*", PHOTO_FILE_ID);

		URI_MATCHER.addURI(MediaFilesContract.AUTHORITY + Videos.AUTHORITY_SUFFIX, "mediaFiles", VIDEO_FILES_LIST);
		URI_MATCHER.addURI(MediaFilesContract.AUTHORITY + Videos.AUTHORITY_SUFFIX, "mediaFiles/*", VIDEO_FILE_ID);

		URI_MATCHER.addURI(MediaFilesContract.AUTHORITY + Documents.AUTHORITY_SUFFIX, "mediaFiles", DOCUMENT_FILES_LIST);
		URI_MATCHER.addURI(MediaFilesContract.AUTHORITY + Documents.AUTHORITY_SUFFIX, "mediaFiles/*", DOCUMENT_FILE_ID);
	}

	@Override
	public boolean onCreate()
	{
		mDBHelper = OpenDBHelper.getInstance(getContext().getApplicationContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		final SQLiteDatabase db = mDBHelper.getReadableDatabase();
		final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

		final int URIType = URI_MATCHER.match(uri);
		switch (URIType)
		{
			case PHOTO_FILES_LIST:
			case VIDEO_FILES_LIST:
			case DOCUMENT_FILES_LIST:
			{
				builder.setTables(MediaColumns.TABLE_NAME);

				// Without an explicit order, list queries sort by TITLE ascending.
				if (TextUtils.isEmpty(sortOrder))
				{
					sortOrder = MediaColumns.SORT_ORDER_DEFAULT;
				}

				break;
			}

			case PHOTO_FILE_ID:
			case VIDEO_FILE_ID:
			case DOCUMENT_FILE_ID:
			{
				builder.setTables(MediaColumns.TABLE_NAME);

				// The id segment is bound as a parameter rather than concatenated into the SQL
				// text. Its condition comes first in the query, so it goes before the caller's
				// arguments.
				builder.appendWhere(MediaColumns.FILE_ID + " = ?");
				selectionArgs = insertSelectionArg(selectionArgs, uri.getLastPathSegment());

				break;
			}

			default:
			{
				// Unmatched URIs fail here, before any SQL runs.
				throw new IllegalArgumentException("Unsupported URI for query: " + uri);
			}
		}

		Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Prints each row to standard output and puts the cursor back at its starting position, so
		// the caller still receives it before the first row.
		DatabaseUtils.dumpCursor(cursor);

		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		final SQLiteDatabase db = mDBHelper.getWritableDatabase();
		final int URIType = URI_MATCHER.match(uri);
		final long id;

		switch (URIType)
		{
			case PHOTO_FILES_LIST:
			{
				// CONFLICT_REPLACE removes any row that conflicts on a unique or primary key
				// constraint before inserting, so a repeated insert replaces that row instead of
				// failing.
				id = db.insertWithOnConflict(MediaColumns.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
				return getUriForId(id, uri);
			}

			// Every other URI, including item and unmatched ones, inserts into the same table with
			// the same conflict rule.
			default:
			{
				id = db.insertWithOnConflict(MediaColumns.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
				return getUriForId(id, uri);
			}
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		final SQLiteDatabase db = mDBHelper.getWritableDatabase();
		final int URIType = URI_MATCHER.match(uri);
		int rowsDeleted;

		switch (URIType)
		{
			case PHOTO_FILES_LIST:
			case VIDEO_FILES_LIST:
			case DOCUMENT_FILES_LIST:
			{
				rowsDeleted = db.delete(MediaColumns.TABLE_NAME, selection, selectionArgs);
				break;
			}

			case PHOTO_FILE_ID:
			case VIDEO_FILE_ID:
			case DOCUMENT_FILE_ID:
			{
				final String ID = uri.getLastPathSegment();
				// For mediaFiles/abc with selection TITLE = ? and arguments [x], the delete runs
				// with FILE_ID = ? AND TITLE = ? and arguments [abc, x].
				final String selectionWithId = MediaColumns.FILE_ID + " = ?";
				// An empty or null selection leaves only the id condition, so an item URI touches
				// no rows beyond those with that FILE_ID.
				if (TextUtils.isEmpty(selection))
				{
					selection = selectionWithId;
				}
				else
				{
					selection = selectionWithId + " AND " + selection;
				}

				selectionArgs = insertSelectionArg(selectionArgs, ID);
				rowsDeleted = db.delete(MediaColumns.TABLE_NAME, selection, selectionArgs);

				break;
			}

			default:
			{
				throw new IllegalArgumentException("Unsupported URI: " + uri);
			}
		}

		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		final SQLiteDatabase db = mDBHelper.getWritableDatabase();
		final int URIType = URI_MATCHER.match(uri);
		int rowsUpdated;

		switch (URIType)
		{
			case PHOTO_FILES_LIST:
			case VIDEO_FILES_LIST:
			case DOCUMENT_FILES_LIST:
			{
				rowsUpdated = db.update(MediaColumns.TABLE_NAME, values, selection, selectionArgs);
				break;
			}

			case PHOTO_FILE_ID:
			case VIDEO_FILE_ID:
			case DOCUMENT_FILE_ID:
			{
				final String ID = uri.getLastPathSegment();
				final String selectionWithId = MediaColumns.FILE_ID + " = ?";
				if (TextUtils.isEmpty(selection))
				{
					selection = selectionWithId;
				}
				else
				{
					selection = selectionWithId + " AND " + selection;
				}

				// The id goes first in the arguments because its placeholder comes first in the
				// selection built above.
				selectionArgs = insertSelectionArg(selectionArgs, ID);
				rowsUpdated = db.update(MediaColumns.TABLE_NAME, values, selection, selectionArgs);
				break;
			}

			default:
			{
				throw new IllegalArgumentException("Unsupported URI: " + uri);
			}
		}

		return rowsUpdated;
	}

	@Override
	public String getType(Uri uri)
	{
		final int URIType = URI_MATCHER.match(uri);
		String sReturn = null;

		switch (URIType)
		{
			case PHOTO_FILES_LIST:
			{
				sReturn = Photos.CONTENT_TYPE;
				break;
			}

			case PHOTO_FILE_ID:
			{
				sReturn = Photos.CONTENT_ITEM_TYPE;
				break;
			}

			case VIDEO_FILES_LIST:
			{
				sReturn = Videos.CONTENT_TYPE;
				break;
			}

			case VIDEO_FILE_ID:
			{
				sReturn = Videos.CONTENT_ITEM_TYPE;
				break;
			}

			case DOCUMENT_FILES_LIST:
			{
				sReturn = Documents.CONTENT_TYPE;
				break;
			}

			case DOCUMENT_FILE_ID:
			{
				sReturn = Documents.CONTENT_ITEM_TYPE;
				break;
			}
		}

		// Null for any URI the matcher does not recognize.
		return sReturn;
	}

	private Uri getUriForId(long id, Uri uri)
	{
		// insertWithOnConflict returns -1 on error; that, and an id of zero, throws below. For the
		// list URI .../mediaFiles and id 7 the result is .../mediaFiles/7.
		if (id > 0)
		{
			return ContentUris.withAppendedId(uri, id);
		}
		else
		{
			throw new SQLException("Problem while inserting into uri: " + uri);
		}
	}

	// Returns the selection arguments with the given argument placed first
	private String[] insertSelectionArg(String[] selectionArgs, String arg)
	{
		if (selectionArgs == null)
		{
			// With no caller arguments the result holds only the given value; for [x, y] and abc
			// the result is [abc, x, y].
			return new String[]{arg};
		}
		else
		{
			String[] selectionParams = new String[selectionArgs.length + 1];

			selectionParams[0] = arg;
			System.arraycopy(selectionArgs, 0, selectionParams, 1, selectionArgs.length);
			return selectionParams;
		}
	}
}
