/*
 * Defines the names that MediaFilesContentProvider and its callers share. These are the base
 * authority, the column names of the mediaFiles table, and, for each file kind, an authority
 * suffix, MIME types and a content URI. Photos, Videos and Documents each redeclare CONTENT_TYPE
 * and CONTENT_ITEM_TYPE, hiding the generic values in MediaColumns when accessed through them.
 */
package com.norlatra.ContentProviders;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class MediaFilesContract
{
	public static final String AUTHORITY = "com.bizmail.content.media";

	/**
	 * Extends BaseColumns, so _ID and _COUNT are available alongside the table's own column names.
	 */
	public interface MediaColumns extends BaseColumns
	{
		String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd" + "." + AUTHORITY + "_files";
		String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd" + "." + AUTHORITY + "_files";

		String TABLE_NAME = "mediaFiles";
		/**
		 * Resolves to TITLE ASC, the order list queries use when the caller gives none.
		 */
		String SORT_ORDER_DEFAULT = MediaColumns.TITLE + " ASC";

		String ID_LINK = "ID_LINK";
		String FILE_ID = "FILE_ID";
		String FOLDER_ID = "FOLDER_ID";
		String OWNER_ACCOUNT = "OWNER_ACCOUNT";
		String TITLE = "TITLE";
		String MIME_TYPE = "MIME_TYPE";
		String SUMMARY = "SUMMARY";
		String CONTENT = "CONTENT";
		String LINK = "LINK";
		String ISSUED = "ISSUED";
		String UPDATED = "UPDATED";
		String SIZE = "SIZE";
		String FOLDER = "FOLDER";
	}

	public interface Photos extends MediaColumns
	{
		String AUTHORITY_SUFFIX = ".photo";
		/**
		 * For example vnd.android.cursor.dir/vnd.com.bizmail.content.media.photo; the item type
		 * differs only in its vnd.android.cursor.item prefix.
		 */
		String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd" + "." + AUTHORITY + AUTHORITY_SUFFIX;
		String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd" + "." + AUTHORITY + AUTHORITY_SUFFIX;
		Uri CONTENT_URI = Uri.withAppendedPath(Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + AUTHORITY_SUFFIX), TABLE_NAME);
	}

	public interface Videos extends MediaColumns
	{
		String AUTHORITY_SUFFIX = ".video";
		String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd" + "." + AUTHORITY + AUTHORITY_SUFFIX;
		String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd" + "." + AUTHORITY + AUTHORITY_SUFFIX;
		Uri CONTENT_URI = Uri.withAppendedPath(Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + AUTHORITY_SUFFIX), TABLE_NAME);
	}

	public interface Documents extends MediaColumns
	{
		String AUTHORITY_SUFFIX = ".document";
		String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd" + "." + AUTHORITY + AUTHORITY_SUFFIX;
		String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd" + "." + AUTHORITY + AUTHORITY_SUFFIX;
		Uri CONTENT_URI = Uri.withAppendedPath(Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY + AUTHORITY_SUFFIX), TABLE_NAME);
	}
}
