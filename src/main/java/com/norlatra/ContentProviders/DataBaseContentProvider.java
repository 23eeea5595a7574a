/*
 * Exposes the app's SQLite database to content resolvers through content URIs under one authority.
 * A static UriMatcher turns each URI into an integer code. Some codes are served here with
 * hand-built SQL: paged message and search-message lists joined with accounts, avatars and
 * folders, a folder's latest received date, a sender search, event-sync upserts and the folder
 * message-count recalculation. The rest go through getTableName to a key in SCHEMA, whose
 * SQLiteTableProvider runs the operation. Database access goes through the ExternalDbOpenHelper
 * created in onCreate, so that must run before any other call. Disk I/O errors and
 * IllegalStateExceptions rerun the failed call through retry, which bounds the depth with a
 * per-thread counter, and bulkInsert and applyBatch group their writes in one transaction.
 */
package com.norlatra.ContentProviders;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import com.norlatra.ToolsAndConstants.DBConstants;
import com.norlatra.ToolsAndConstants.ExternalDbOpenHelper;
import com.norlatra.Wrappers.DBWrappers.Field;
import com.norlatra.db.model.AccountsModel;
import com.norlatra.db.model.AttachmentsModel;
import com.norlatra.db.model.AvatarsInfoModel;
import com.norlatra.db.model.ContactSearchDataModel;
import com.norlatra.db.model.ContactsModel;
import com.norlatra.db.model.CopyMessageToSearchMessageTableModel;
import com.norlatra.db.model.CountMessages;
import com.norlatra.db.model.CountSearchMessagesModel;
import com.norlatra.db.model.DeleteNotActiveFolderAndTheirMessagesModel;
import com.norlatra.db.model.EmailAliasesModel;
import com.norlatra.db.model.FileExtensionColorModel;
import com.norlatra.db.model.FilterModel;
import com.norlatra.db.model.FoldersModel;
import com.norlatra.db.model.GetNotActiveMessagesInCenterOfFolderModel;
import com.norlatra.db.model.GroupModel;
import com.norlatra.db.model.InsertMessageOrUpdateItModel;
import com.norlatra.db.model.LocalSyncEventDataModel;
import com.norlatra.db.model.LocalSyncEventFolderDataModel;
import com.norlatra.db.model.MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel;
import com.norlatra.db.model.MessagesModel;
import com.norlatra.db.model.NotificationModel;
import com.norlatra.db.model.OfflineLogoutModel;
import com.norlatra.db.model.QuickResponseModel;
import com.norlatra.db.model.SQLiteTableProvider;
import com.norlatra.db.model.SearchMessagesModel;
import com.norlatra.db.model.SearchTipsModel;
import com.norlatra.db.model.SignatureModel;
import com.norlatra.db.model.SignaturesDataForSendModel;
import com.norlatra.db.model.SpecificSenderModel;
import com.norlatra.db.model.SpecificSoundModel;
import com.norlatra.db.model.TmpMessagesModel;
import com.norlatra.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataBaseContentProvider extends ContentProvider
{
	public static final String TAG = DataBaseContentProvider.class.getName();

	// Main app purposes content provider authority
	public static final String SQL_AUTHORITY = "content://" + "com.bizmail.ContentProviders.DataBaseContentProvider";

	/**
	 * Must equal the authority part of SQL_AUTHORITY: the content URIs below are built from
	 * SQL_AUTHORITY but matched against this value.
	 */
	public static final String AUTHORITY = "com.bizmail.ContentProviders.DataBaseContentProvider";

	// Match patterns
	private static final String MESSAGE = "message";
	private static final String FOLDER = "folder";
	private static final String EVENT_SYNC = "event_sync";
	private static final String ATTACHMENT = "attachment";
	private static final String ATTACHMENT_INFO = "attachment_info";
	private static final String AVATAR_COLOR = "avatar_color";
	private static final String EMAIL_ALIAS = "email_alias";
	private static final String FILE_EXTENSION_COLOR = "file_extension_color";
	private static final String USER = "user";
	private static final String CONTACT = "contact";
	private static final String FOLDER_EVENT_SYNC = "folder_event_sync";
	private static final String CUSTOM_LAST_UPDATE_TIME = "last_update_time";
	private static final String CUSTOM_SET_NULL_IN_FOLDER = "set_null_in_folder";
	private static final String CUSTOM_REMOVE_NULL_FOLDER = "remove_null_folder";
	private static final String SEARCH_MESSAGE = "search_message";
	private static final String SEARCH_TIPS = "search_tips";
	private static final String OFFLINE_LOGOUT = "offline_logout";
	private static final String RECALCULATE_MESS_COUNT = "recalculate_mess_count";
	private static final String SEARCH_MESSAGES_FIND_ALL = "search_messages_find_all";
	/**
	 * Unlike the lowercase segments above, these three use the same text as their SCHEMA keys, so
	 * getTableName hands back the segment itself.
	 */
	private static final String SPECIFIC_SENDERS = "SPECIFIC_SENDERS_TABLE";
	private static final String FILTER = "FILTER";
	private static final String GROUP = "GROUPS";

	// Match patterns
	private static final int URI_MESSAGE = 1;
	/**
	 * Pairs such as 1 and 2 separate the bare path from the path with one extra segment.
	 * getTableName gives the plural codes no key, and query and insert have no branch for them.
	 */
	private static final int URI_MESSAGES = 2;
	private static final int URI_FOLDER = 3;
	private static final int URI_FOLDERS = 4;
	private static final int URI_EVENT_SYNC = 5;
	private static final int URI_EVENTS_SYNC = 6;
	private static final int URI_ATTACHMENT = 7;
	private static final int URI_ATTACHMENTS = 8;
	private static final int URI_ATTACHMENT_INFO = 9;
	private static final int URI_ATTACHMENTS_INFO = 10;
	private static final int URI_AVATAR_COLOR = 11;
	private static final int URI_AVATARS_COLOR = 12;
	private static final int URI_EMAIL_ALIAS = 13;
	private static final int URI_EMAIL_ALIASES = 14;
	private static final int URI_FILE_EXTENSION_COLOR = 15;
	private static final int URI_FILES_EXTENSION_COLOR = 16;
	private static final int URI_USER = 17;
	private static final int URI_USERS = 18;
	private static final int URI_CONTACT = 19;
	private static final int URI_CONTACTS = 20;
	private static final int URI_FOLDER_EVENT_SYNC = 21;
	private static final int URI_FOLDER_EVENTS_SYNC = 22;
	private static final int URI_SEARCH_MESSAGE = 23;
	private static final int URI_SEARCH_MESSAGES = 24;
	private static final int URI_SEARCH_TIPS = 25;
	private static final int URI_OFFLINE_LOGOUT = 26;
	private static final int URI_SEARCH_MESSAGES_FIND_ALL = 27;
	private static final int URI_MESSAGE_COUNT = 28;
	private static final int URI_RECALCULATE_NEW_MESS_COUNT = 29;
	private static final int URI_DELETE_NOT_ACTIVE_FOLDER_AND_ITS_MESSAGES = 30;
	private static final int URI_MARK_FOLDERS_AS_FIRST_TIME_OPENED_WITH_ACTIVE_MESSAGES = 31;
	private static final int URI_INSERT_OR_UPDATE_MESSAGE_QUERY = 32;
	private static final int URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER = 33;
	private static final int URI_SEARCH_MESSAGE_COUNT = 34;
	private static final int URI_COPY_MESSAGE_TO_SEARCH_TABLE = 35;
	private static final int URI_QUICK_RESPONSES = 36;
	private static final int URI_SIGNATURE = 37;
	private static final int URI_SIGNATURE_FOR_SENDING = 38;
	private static final int URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS = 39;
	private static final int URI_SMART_NOTIFICATIONS = 40;
	private static final int URI_SPECIFIC_SOUNDS = 41;
	private static final int URI_FILTER = 42;
	private static final int URI_GROUP = 43;
	/**
	 * Code 101 is read by query to return the latest received date of one folder.
	 */
	private static final int URI_CUSTOM_LAST_UPDATE_TIME = 101;
	private static final int URI_CUSTOM_SET_NULL_IN_FOLDER = 102;
	private static final int URI_CUSTOM_REMOVE_NULL_FOLDER = 103;

	/**
	 * Static, so it is shared by every instance of the provider; it serialises the single-row
	 * ATTACHMENTS insert in insert.
	 */
	private static final Object attachmentLock = new Object();

	/**
	 * Filled once in the second static block. For an unregistered URI, match returns
	 * UriMatcher.NO_MATCH, which falls into the default or no-match paths of each method.
	 */
	private static final UriMatcher uriMatcher;

	/**
	 * Null until onCreate runs; every database read and write in this class goes through it.
	 */
	private ExternalDbOpenHelper m_sDBOpenHelper = null;

	// Content uri section
	public static final Uri MESSAGE_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + MESSAGE);
	public static final Uri FOLDER_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + FOLDER);
	public static final Uri EVENT_SYNC_URI = Uri.parse(SQL_AUTHORITY + '/' + EVENT_SYNC);
	public static final Uri ATTACHMENT_URI = Uri.parse(SQL_AUTHORITY + '/' + ATTACHMENT);
	public static final Uri AVATAR_COLOR_URI = Uri.parse(SQL_AUTHORITY + '/' + AVATAR_COLOR);
	public static final Uri EMAIL_ALIAS_URI = Uri.parse(SQL_AUTHORITY + '/' + EMAIL_ALIAS);
	public static final Uri FILE_EXTENSION_COLOR_URI = Uri.parse(SQL_AUTHORITY + '/' + FILE_EXTENSION_COLOR);
	public static final Uri USER_URI = Uri.parse(SQL_AUTHORITY + '/' + USER);
	public static final Uri CONTACT_URI = Uri.parse(SQL_AUTHORITY + '/' + CONTACT);
	public static final Uri FOLDER_EVENT_SYNC_URI = Uri.parse(SQL_AUTHORITY + '/' + FOLDER_EVENT_SYNC);
	/**
	 * Queried with the folder id passed as the selection string itself; see the matching branch in
	 * query.
	 */
	public static final Uri CUSTOM_LAST_UPDATE_TIME_URI = Uri.parse(SQL_AUTHORITY + '/' + CUSTOM_LAST_UPDATE_TIME);
	public static final Uri SEARCH_MESSAGE_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + SEARCH_MESSAGE);
	public static final Uri SEARCH_MESSAGES_FIND_ALL_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + SEARCH_MESSAGES_FIND_ALL);
	public static final Uri SEARCH_TIPS_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + SEARCH_TIPS);
	public static final Uri OFFLINE_LOGOUT_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + OFFLINE_LOGOUT);
	/**
	 * Only update acts on this URI; it rewrites the message count stored in FOLDERS.
	 */
	public static final Uri RECALCULATE_MESSAGE_COUNT_URI = Uri.parse(SQL_AUTHORITY + '/' + RECALCULATE_MESS_COUNT);
	public static final Uri SPECIFIC_SENDERS_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + SPECIFIC_SENDERS);
	public static final Uri FILTER_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + FILTER);
	public static final Uri GROUP_CONTENT_URI = Uri.parse(SQL_AUTHORITY + '/' + GROUP);

	/**
	 * Maps the names returned by getTableName to the model that runs query, insert, update or
	 * delete for them. Lookups are exact and case-sensitive, so a key here and its string in
	 * getTableName must match character for character.
	 */
	public static final Map<String, SQLiteTableProvider> SCHEMA = new ConcurrentHashMap<>();

	// Retries of a failed call that the current thread is inside; past MAX_RETRIES the exception
	// is thrown on instead of recursing until the stack overflows.
	private static final int MAX_RETRIES = 3;
	/**
	 * An instance field, so the depth is tracked per provider and per thread. It is null on a
	 * thread that never retried, and retry reads that as 0.
	 */
	private final ThreadLocal<Integer> m_nRetries = new ThreadLocal<>();

	/**
	 * Runs once at class load, before any provider call can reach SCHEMA.
	 */
	static
	{
		SCHEMA.put("ACCOUNTS", new AccountsModel());
		SCHEMA.put("ATTACHMENTS", new AttachmentsModel());
		// Attachment info is read and written in the ATTACHMENTS rows.
		SCHEMA.put("ATTACHMENT_INFO", new AttachmentsModel());
		SCHEMA.put("AVATARS_INFO", new AvatarsInfoModel());
		SCHEMA.put("CONTACTS_SEARCH_DATA", new ContactSearchDataModel());
		SCHEMA.put("CONTACTS", new ContactsModel());
		SCHEMA.put("EMAIL_ALIASES", new EmailAliasesModel());
		SCHEMA.put("FILE_EXTENSION_COLOR", new FileExtensionColorModel());
		SCHEMA.put("FOLDERS", new FoldersModel());
		SCHEMA.put("LOCAL_SYNC_EVENT_DATA", new LocalSyncEventDataModel());
		SCHEMA.put("LOCAL_SYNC_EVENT_FOLDER_DATA", new LocalSyncEventFolderDataModel());
		SCHEMA.put("MESSAGES", new MessagesModel());
		SCHEMA.put("OFFLINE_LOGOUT", new OfflineLogoutModel());
		SCHEMA.put("SEARCH_MESSAGES", new SearchMessagesModel());
		SCHEMA.put("SEARCH_TIPS", new SearchTipsModel());
		SCHEMA.put("TMP_MESSAGES", new TmpMessagesModel());
		// The keys from here to the GetNotActiveMessagesInCenterOfFolderModel entry are reached
		// only through the two-segment paths registered under MESSAGES, SEARCH_MESSAGES and
		// FOLDERS; what each one runs is up to its model.
		SCHEMA.put("count_of_message_for_current_folder_from_message_id", new CountMessages());
		SCHEMA.put("copy_message_from_message_table_to_search", new CopyMessageToSearchMessageTableModel());
		SCHEMA.put("count_of_message_for_current_folder_from_message_id_for_search_messages", new CountSearchMessagesModel());
		SCHEMA.put("delete_not_activefolder_and_its_messages", new DeleteNotActiveFolderAndTheirMessagesModel());
		SCHEMA.put("make_folders_with_active_message_is_first_time_false", new MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel());
		SCHEMA.put("insert_message_or_update_it", new InsertMessageOrUpdateItModel());
		SCHEMA.put("GetNotActiveMessagesInCenterOfFolderModel", new GetNotActiveMessagesInCenterOfFolderModel());
		SCHEMA.put("quick_response", new QuickResponseModel());
		SCHEMA.put("SIGNATURE", new SignatureModel());
		SCHEMA.put("NOTIFICATION", new NotificationModel());
		// Reached through the SIGNATURE/sync_data path, not through a bare segment.
		SCHEMA.put("sync_data", new SignaturesDataForSendModel());
		SCHEMA.put("SPECIFIC_SENDERS_TABLE", new SpecificSenderModel());
		SCHEMA.put("SPECIFIC_SOUNDS_TABLE", new SpecificSoundModel());
		SCHEMA.put("FILTER", new FilterModel());
		SCHEMA.put("GROUPS", new GroupModel());

	}

	/**
	 * UriMatcher compares each segment as exact text and * matches any one segment. So message/abc
	 * gives URI_MESSAGES, while message/abc/def matches nothing.
	 */
	static
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		uriMatcher.addURI(AUTHORITY, MESSAGE, URI_MESSAGE);
		uriMatcher.addURI(AUTHORITY, MESSAGE + "/*", URI_MESSAGES);
		uriMatcher.addURI(AUTHORITY, FOLDER + "/*", URI_FOLDERS);
		// Only update handles this code; query, insert and bulkInsert have no branch for it.
		uriMatcher.addURI(AUTHORITY, RECALCULATE_MESS_COUNT, URI_RECALCULATE_NEW_MESS_COUNT);

		uriMatcher.addURI(AUTHORITY, EVENT_SYNC, URI_EVENT_SYNC);
		uriMatcher.addURI(AUTHORITY, EVENT_SYNC + "/*", URI_EVENTS_SYNC);

		uriMatcher.addURI(AUTHORITY, ATTACHMENT_INFO, URI_ATTACHMENT_INFO);
		uriMatcher.addURI(AUTHORITY, ATTACHMENT_INFO + "/*", URI_ATTACHMENTS_INFO);
		uriMatcher.addURI(AUTHORITY, ATTACHMENT, URI_ATTACHMENT);
		uriMatcher.addURI(AUTHORITY, ATTACHMENT + "/*", URI_ATTACHMENTS);

		uriMatcher.addURI(AUTHORITY, AVATAR_COLOR, URI_AVATAR_COLOR);
		uriMatcher.addURI(AUTHORITY, AVATAR_COLOR + "/*", URI_AVATARS_COLOR);
		uriMatcher.addURI(AUTHORITY, EMAIL_ALIAS, URI_EMAIL_ALIAS);
		uriMatcher.addURI(AUTHORITY, EMAIL_ALIAS + "/*", URI_EMAIL_ALIASES);
		uriMatcher.addURI(AUTHORITY, FILE_EXTENSION_COLOR, URI_FILE_EXTENSION_COLOR);
		uriMatcher.addURI(AUTHORITY, FILE_EXTENSION_COLOR + "/*", URI_FILES_EXTENSION_COLOR);
		uriMatcher.addURI(AUTHORITY, USER, URI_USER);
		uriMatcher.addURI(AUTHORITY, USER + "/*", URI_USERS);
		uriMatcher.addURI(AUTHORITY, CONTACT, URI_CONTACT);
		uriMatcher.addURI(AUTHORITY, CONTACT + "/*", URI_CONTACTS);
		uriMatcher.addURI(AUTHORITY, FOLDER_EVENT_SYNC, URI_FOLDER_EVENT_SYNC);
		uriMatcher.addURI(AUTHORITY, FOLDER_EVENT_SYNC + "/*", URI_FOLDER_EVENTS_SYNC);
		// Registered only as a bare path; the address to search for arrives in selectionArgs.
		uriMatcher.addURI(AUTHORITY, SEARCH_MESSAGES_FIND_ALL, URI_SEARCH_MESSAGES_FIND_ALL);

		// The three custom paths take no extra segment.
		uriMatcher.addURI(AUTHORITY, CUSTOM_LAST_UPDATE_TIME, URI_CUSTOM_LAST_UPDATE_TIME);
		uriMatcher.addURI(AUTHORITY, CUSTOM_SET_NULL_IN_FOLDER, URI_CUSTOM_SET_NULL_IN_FOLDER);
		uriMatcher.addURI(AUTHORITY, CUSTOM_REMOVE_NULL_FOLDER, URI_CUSTOM_REMOVE_NULL_FOLDER);

		uriMatcher.addURI(AUTHORITY, SEARCH_MESSAGE, URI_SEARCH_MESSAGE);
		uriMatcher.addURI(AUTHORITY, SEARCH_MESSAGE + "/*", URI_SEARCH_MESSAGES);
		uriMatcher.addURI(AUTHORITY, SEARCH_TIPS, URI_SEARCH_TIPS);
		uriMatcher.addURI(AUTHORITY, OFFLINE_LOGOUT, URI_OFFLINE_LOGOUT);

		uriMatcher.addURI(AUTHORITY, "MESSAGES" + "/" + "count_of_message_for_current_folder_from_message_id", URI_MESSAGE_COUNT);
		uriMatcher.addURI(AUTHORITY, "SEARCH_MESSAGES" + "/" + "copy_message_from_message_table_to_search", URI_COPY_MESSAGE_TO_SEARCH_TABLE);
		uriMatcher.addURI(AUTHORITY, "SEARCH_MESSAGES" + "/" + "count_of_message_for_current_folder_from_message_id_for_search_messages", URI_SEARCH_MESSAGE_COUNT);
		uriMatcher.addURI(AUTHORITY, FOLDER, URI_FOLDER);
		uriMatcher.addURI(AUTHORITY, "FOLDERS" + "/" + "delete_not_activefolder_and_its_messages", URI_DELETE_NOT_ACTIVE_FOLDER_AND_ITS_MESSAGES);
		uriMatcher.addURI(AUTHORITY, "MESSAGES" + "/" + "make_folders_with_active_message_is_first_time_false", URI_MARK_FOLDERS_AS_FIRST_TIME_OPENED_WITH_ACTIVE_MESSAGES);
		uriMatcher.addURI(AUTHORITY, "MESSAGES" + "/" + "insert_message_or_update_it", URI_INSERT_OR_UPDATE_MESSAGE_QUERY);
		uriMatcher.addURI(AUTHORITY, "MESSAGES" + "/" + "GetNotActiveMessagesInCenterOfFolderModel", URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER);

		// Each path text here equals its SCHEMA key, except SIGNATURE/sync_data, whose key is
		// sync_data.
		uriMatcher.addURI(AUTHORITY, "quick_response", URI_QUICK_RESPONSES);
		uriMatcher.addURI(AUTHORITY, "SIGNATURE", URI_SIGNATURE);
		uriMatcher.addURI(AUTHORITY, "SIGNATURE" + "/" + "sync_data", URI_SIGNATURE_FOR_SENDING);
		uriMatcher.addURI(AUTHORITY, "SPECIFIC_SENDERS_TABLE", URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS);
		uriMatcher.addURI(AUTHORITY, "NOTIFICATION", URI_SMART_NOTIFICATIONS);
		uriMatcher.addURI(AUTHORITY, "SPECIFIC_SOUNDS_TABLE", URI_SPECIFIC_SOUNDS);
		uriMatcher.addURI(AUTHORITY, FILTER, URI_FILTER);
		uriMatcher.addURI(AUTHORITY, "GROUPS", URI_GROUP);
	}

	/*****************************************************************************************
	 * INHERITED METHODS
	 *****************************************************************************************/

	@Override
	public boolean onCreate()
	{
		try
		{
			// Looks up this provider's own manifest entry. If the package manager has none, the
			// NameNotFoundException is rethrown as an unchecked SQLiteException, so creation fails
			// instead of returning false.
			final ProviderInfo pi = getProviderInfo(getContext(), this.getClass(), 0);

			TextUtils.split(pi.authority, ";");

			// Every other method reads the database through this helper, so it has to be set
			// before any of them runs.
			m_sDBOpenHelper = new ExternalDbOpenHelper(getContext());
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new SQLiteException(e.getMessage());
		}
	}

	/**
	 * Builds the component name from the context's package and the class's full name, then asks
	 * the package manager for that provider's entry; flags 0 requests no extra metadata.
	 */
	private static ProviderInfo getProviderInfo(final Context context, final Class<? extends ContentProvider> cls, final int flags) throws PackageManager.NameNotFoundException
	{
		final ComponentName cn = new ComponentName(context.getPackageName(), cls.getName());
		return context.getPackageManager().getProviderInfo(cn, flags);
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)
	 */
	@Override
	synchronized
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// query is synchronized on the provider instance, so two queries never run at once; the
		// write methods do not take this monitor. An unmatched URI is logged and the method
		// returns null.
		try
		{
			switch (uriMatcher.match(uri))
			{
				case URI_CUSTOM_LAST_UPDATE_TIME:
				{
					// On this path the selection string carries the folder id itself, not a WHERE
					// clause.
					final String folderId = selection;
					final SQLiteDatabase db = m_sDBOpenHelper.getReadableDatabase();
					// Takes the maximum received date over the folder's messages whose moving flag
					// is 0. An aggregate with no matching rows still yields a single row.
					final SQLiteStatement lastUpdateTimeQuery = db.compileStatement(
							"SELECT MAX(" + DBConstants.MessageFields.DateReceived + ")"
																			+ " FROM " + "MESSAGES" + " WHERE " + DBConstants.MessageFields.MsgFolderId + "=?"
																			+ " AND " + DBConstants.MessageFields.IsMsgMoving + "=" + String.valueOf(0)
					);
					// String.valueOf turns a null selection into the text null, and that text is
					// bound as the folder id.
					lastUpdateTimeQuery.bindString(1, String.valueOf(folderId));
					final String[] fields = {"Data"};
					final Object[] data = {lastUpdateTimeQuery.simpleQueryForLong()};
					lastUpdateTimeQuery.close();

					// Wraps the single value in a one-row, one-column cursor whose column is named
					// Data.
					final MatrixCursor m = new MatrixCursor(fields);
					m.addRow(data);
					return m;
				}
				case URI_CONTACT:
				case URI_EVENT_SYNC:
				case URI_FOLDER:
				case URI_ATTACHMENT:
				case URI_ATTACHMENT_INFO:
				case URI_AVATAR_COLOR:
				case URI_EMAIL_ALIAS:
				case URI_FILE_EXTENSION_COLOR:
				case URI_USER:
				case URI_FOLDER_EVENT_SYNC:
				case URI_OFFLINE_LOGOUT:
				case URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER:
				case URI_MESSAGE_COUNT: //message count
				case URI_SEARCH_MESSAGE_COUNT: //message count for SEARCH_MESSAGES table
				case URI_QUICK_RESPONSES:
				case URI_SIGNATURE:
				case URI_SIGNATURE_FOR_SENDING:
				case URI_SPECIFIC_SOUNDS:
				case URI_GROUP:
					// These codes delegate to the model stored under getTableName's key, using the
					// readable database; for URI_ATTACHMENT_INFO that is the AttachmentsModel
					// registered under ATTACHMENT_INFO.
					return SCHEMA.get(getTableName(uri)).query(m_sDBOpenHelper.getReadableDatabase(), projection, selection, selectionArgs, sortOrder);
				case URI_MESSAGE:
				{
					// count and offset come from URI query parameters, for example
					// message?count=10&offset=20.
					String count = uri.getQueryParameter("count");
					// Only whether projection is null matters here. Null selects *, while any
					// array selects the fixed list from getMessageFields, and its entries are
					// never read.
					final String space = (projection != null) ? " " : null;
					String offset = uri.getQueryParameter("offset");

					// With an offset, the value becomes offset,count, which SQLite reads as LIMIT
					// offset, count. For example, offset 20 and count 10 give LIMIT 20,10, which
					// skips 20 rows and returns the next 10.
					if (offset != null && !offset.isEmpty())
						count = offset + "," + count;

					// The left joins keep a message even when no account, avatar or folder row
					// matches; the columns from the missing side are then NULL.
					String SQL = "Select " + (TextUtils.isEmpty(space) ? '*' : getMessageFields()) + " FROM ("
							+ '(' + "MESSAGES" + " LEFT JOIN " + "ACCOUNTS"
							+ " ON " + "MESSAGES" + '.' + DBConstants.MessageFields.MemberId + '=' + "ACCOUNTS" + '.' + DBConstants.AccountsFields.MemberId + ")"

							+ " LEFT JOIN " + "AVATARS_INFO"
							+ " ON " + DBConstants.MessageFields.FromEmail + '=' + DBConstants.AvatarColorsFields.Email + ") "

							+ "LEFT JOIN " + "FOLDERS"
							+ " ON " + DBConstants.MessageFields.MsgFolderId + '=' + DBConstants.FolderFields.FolderId;

					// selection is appended as raw SQL, and rawQuery fills its ? placeholders from
					// selectionArgs in order.
					if (selection != null)
						SQL += " WHERE " + selection;

					if (!TextUtils.isEmpty(sortOrder))
						SQL += " ORDER BY " + sortOrder;

					if (!TextUtils.isEmpty(count))
						SQL += " LIMIT " + count;

					return m_sDBOpenHelper.getReadableDatabase().rawQuery(SQL, selectionArgs);
				}
				case URI_SEARCH_MESSAGES_FIND_ALL:
				{
					final String space = (projection != null) ? " " : null;
					// selectionArgs must hold at least one element; the first is the address to
					// match and any others are ignored. A null or empty array throws before any
					// SQL runs.
					String email = selectionArgs[0];

					String SQL = "Select " + (TextUtils.isEmpty(space) ? '*' : getSearchMessageFields()) + " FROM ("
							+ '(' + "SEARCH_MESSAGES" + " LEFT JOIN " + "ACCOUNTS"
							+ " ON " + "SEARCH_MESSAGES" + '.' + DBConstants.SearchMessageFields.MemberId + '=' + "ACCOUNTS" + '.' + DBConstants.AccountsFields.MemberId + ")"

							+ " LEFT JOIN " + "AVATARS_INFO"
							+ " ON " + DBConstants.SearchMessageFields.FromEmail + '=' + DBConstants.AvatarColorsFields.Email + ") "

							+ "LEFT JOIN " + "FOLDERS"
							+ " ON " + DBConstants.SearchMessageFields.MsgFolderId + '=' + DBConstants.FolderFields.FolderId;

					// Repeating the folder-id equality in WHERE drops rows the left join left
					// without a folder. Outside Sent Items the lowercase sender is compared with
					// LIKE against the address as given, so it must match whole unless the caller
					// adds wildcards. In Sent Items the lowercase recipient only has to contain
					// the address, through the % wrapping. SQLite LIKE ignores ASCII case,
					// including in the folder-name test.
					SQL += " WHERE "
							+ DBConstants.MessageFields.MsgFolderId.getColumnName() + " = "
							+ DBConstants.FolderFields.FolderId.getColumnName()
							+ " AND ("
							+ "(" + DBConstants.FolderFields.FolderName.getColumnName() + " NOT LIKE '" + "Sent Items" + "' "
							+ "AND " + DBConstants.MessageFields.FromEmailLowerCase.getColumnName() + " LIKE ?"
							+ ") "

							+ "OR (" + DBConstants.FolderFields.FolderName.getColumnName() + " LIKE '" + "Sent Items" + "' "
							+ "AND " + DBConstants.MessageFields.ToEmailLowerCase.getColumnName() + " LIKE '%' || ? || '%'"
							+ ")"
							+ ")";

					// Newest first by received date. The caller's selection, sortOrder and count
					// parameter are not used on this path.
					SQL += " ORDER BY " + DBConstants.MessageFields.DateReceived.getColumnName() + " DESC";

					// The same address is bound twice, once for each LIKE placeholder.
					return m_sDBOpenHelper.getReadableDatabase().rawQuery(SQL,
							new String[]{String.valueOf(email), String.valueOf(email)});
				}
				case URI_SEARCH_MESSAGE: //search_message content uri
				{
					// Same paging, projection rule and joins as the URI_MESSAGE branch, but over
					// SEARCH_MESSAGES and with the column list from getSearchMessageFields.
					String count = uri.getQueryParameter("count");
					final String space = (projection != null) ? " " : null;
					String offset = uri.getQueryParameter("offset");

					if (offset != null && !offset.isEmpty())
						count = offset + "," + count;

					String SQL = "Select " + (TextUtils.isEmpty(space) ? '*' : getSearchMessageFields()) + " FROM ("
							+ '(' + "SEARCH_MESSAGES" + " LEFT JOIN " + "ACCOUNTS"
							+ " ON " + "SEARCH_MESSAGES" + '.' + DBConstants.SearchMessageFields.MemberId + '=' + "ACCOUNTS" + '.' + DBConstants.AccountsFields.MemberId + ")"

							+ " LEFT JOIN " + "AVATARS_INFO"
							+ " ON " + DBConstants.SearchMessageFields.FromEmail + '=' + DBConstants.AvatarColorsFields.Email + ") "

							+ "LEFT JOIN " + "FOLDERS"
							+ " ON " + DBConstants.SearchMessageFields.MsgFolderId + '=' + DBConstants.FolderFields.FolderId;

					if (selection != null)
						SQL += " WHERE " + selection;

					if (!TextUtils.isEmpty(sortOrder))
						SQL += " ORDER BY " + sortOrder;

					if (!TextUtils.isEmpty(count))
						SQL += " LIMIT " + count;

					return m_sDBOpenHelper.getReadableDatabase().rawQuery(SQL, selectionArgs);
				}
				case URI_SEARCH_TIPS:
				{
					// Calls SQLiteDatabase.query directly on SEARCH_TIPS. The count parameter
					// becomes its limit argument, and a missing parameter means no LIMIT clause.
					String count = uri.getQueryParameter("count");
					return m_sDBOpenHelper.getReadableDatabase().query("SEARCH_TIPS", projection, selection, selectionArgs, null, null, sortOrder, count);
				}
				case URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS:
				case URI_SMART_NOTIFICATIONS:
					// These codes and URI_FILTER query their models through the writable database
					// instead of the readable one.
					return SCHEMA.get(getTableName(uri)).query(m_sDBOpenHelper.getWritableDatabase(), projection, selection, selectionArgs, sortOrder);
				case URI_FILTER:
				{
					return SCHEMA.get(getTableName(uri)).query(m_sDBOpenHelper.getWritableDatabase(), projection, selection, selectionArgs, sortOrder);
				}
				default:
				{
					// Unmatched URIs are logged under the devbug tag, after which the method
					// returns null.
					Log.e("devbug", "query -> " + uri);
					break;
				}
			}

		}
		catch (SQLiteDiskIOException e)
		{
			Log.d(TAG, "query " + e.getMessage(), e);
			// A disk I/O error or an IllegalStateException reruns the whole query with the same
			// arguments as a fresh recursive call, at most MAX_RETRIES times; then the exception
			// reaches the caller.
			return retry(e, () -> query(uri, projection, selection, selectionArgs, sortOrder));
		}
		catch (IllegalStateException e)
		{
			Log.d(TAG, "query " + e.getMessage(), e);
			return retry(e, () -> query(uri, projection, selection, selectionArgs, sortOrder));
		}
		return null;
	}

	/**
	 * Builds the SELECT list for the message listing: every MessageFields column qualified by
	 * MESSAGES and aliased to its bare name, then the folder name and user email columns.
	 * Qualifying keeps a name shared with a joined table unambiguous, and the alias keeps cursor
	 * column names unprefixed. For fields a and b the result is MESSAGES.a as a, MESSAGES.b as b,
	 * then the folder name and user email columns.
	 */
	private String getMessageFields()
	{
		final StringBuilder sbFields = new StringBuilder();

		List<Field> fields = DBConstants.MessageFields.getAllFields();
		int sizeLeft = fields.size();

		for (Field field : fields)
		{
			String fieldStr = field.toString();

			sbFields.append("MESSAGES" + "." + fieldStr + " as " + fieldStr);
			// sizeLeft counts the fields still to append, so no comma follows the last field
			// inside the loop.
			--sizeLeft;

			if (sizeLeft != 0)
				sbFields.append(", ");
		}
		// This separator is appended unconditionally, so the field list must be non-empty for the
		// result to be valid SQL.
		sbFields.append(", ");

		sbFields
			.append(DBConstants.FolderFields.FolderName.getColumnName())
			.append(", ")
			.append(DBConstants.AccountsFields.UserEmail.getColumnName());

		return sbFields.toString();
	}

	/**
	 * Same construction as getMessageFields, over SearchMessageFields qualified by
	 * SEARCH_MESSAGES, for the two search-message listings.
	 */
	private String getSearchMessageFields()
	{
		final StringBuilder sbFields = new StringBuilder();

		List<Field> fields = DBConstants.SearchMessageFields.getAllSearchMessageFields();
		int sizeLeft = fields.size();

		for (Field field : fields)
		{
			String fieldStr = field.toString();

			sbFields.append("SEARCH_MESSAGES" + "." + fieldStr + " as " + fieldStr);
			--sizeLeft;

			if (sizeLeft != 0)
				sbFields.append(", ");
		}
		sbFields.append(", ");

		sbFields
			.append(DBConstants.FolderFields.FolderName.getColumnName())
			.append(", ")
			.append(DBConstants.AccountsFields.UserEmail.getColumnName());

		return sbFields.toString();
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#insert(android.net.Uri, android.content.ContentValues)
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// insert is not synchronized, unlike query; only the URI_ATTACHMENT branch takes a lock.
		// Unmatched URIs return null without logging.
		try
		{
			switch (uriMatcher.match(uri))
			{
				case URI_MESSAGE:
				case URI_CONTACT:
				case URI_FOLDER:
				case URI_ATTACHMENT_INFO:
				case URI_AVATAR_COLOR:
				case URI_EMAIL_ALIAS:
				case URI_FILE_EXTENSION_COLOR:
				case URI_USER:
				case URI_SEARCH_MESSAGE:
				case URI_SEARCH_TIPS:
				case URI_OFFLINE_LOGOUT:
				case URI_QUICK_RESPONSES:
				case URI_SIGNATURE:
				case URI_SPECIFIC_SOUNDS:
				case URI_FILTER:
				case URI_GROUP:
				{
					// The returned Uri is only the base URI's path plus the id the model returns,
					// with no scheme or authority; for example, a base path /x and id 42 give
					// /x/42.
					final SQLiteTableProvider tableProvider = SCHEMA.get(getTableName(uri));
					final long id = tableProvider.insert(m_sDBOpenHelper.getWritableDatabase(), values);
					return Uri.parse(tableProvider.getBaseUri().getPath() + '/' + Long.toString(id));
				}
				case URI_SMART_NOTIFICATIONS:
				{
					// The model's returned id is discarded, and callers get null for this code.
					SCHEMA.get(getTableName(uri)).insert(m_sDBOpenHelper.getWritableDatabase(), values);
					return null;
				}
				case URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS:
				{
					Log.d(TAG, "URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS -> " + values);

					final SQLiteTableProvider tableProvider = SCHEMA.get(getTableName(uri));
					final long id = tableProvider.insert(m_sDBOpenHelper.getWritableDatabase(), values);
					return Uri.parse(tableProvider.getBaseUri().getPath() + '/' + Long.toString(id));
				}
				case URI_FOLDER_EVENT_SYNC:
				{
					// Upsert keyed by folder id and event id. values must hold an EventId that
					// ContentValues can read as a long; a missing one makes Long.toString unbox
					// null and throw NullPointerException.
					final String folderId = values.getAsString(DBConstants.LocalSyncFolderDataFields.FolderId.getColumnName());
					final String eventId = Long.toString(values.getAsLong(DBConstants.LocalSyncFolderDataFields.EventId.getColumnName()));

					// The update's return value is the number of rows changed; CONFLICT_REPLACE
					// only matters if the new values collide with a unique constraint.
					long numResult = m_sDBOpenHelper.getWritableDatabase().updateWithOnConflict(
															"LOCAL_SYNC_EVENT_FOLDER_DATA", values,
															DBConstants.LocalSyncFolderDataFields.FolderId + "=? AND " + DBConstants.LocalSyncFolderDataFields.EventId + "=?",
															new String[]{folderId, eventId},
															SQLiteDatabase.CONFLICT_REPLACE);

					// No row has this pair yet, so a new row is inserted; insert returns its row
					// id, or -1 on failure.
					if (numResult == 0)
					{
						numResult = m_sDBOpenHelper.getWritableDatabase().insert("LOCAL_SYNC_EVENT_FOLDER_DATA", null, values);
					}
					else
					{
						// The pair already existed, so its rowid is read back and the Uri names
						// the updated row. If several rows share the pair, longForQuery returns
						// the first row's value.
						numResult = DatabaseUtils.longForQuery(m_sDBOpenHelper.getWritableDatabase(),
								"SELECT rowid FROM LOCAL_SYNC_EVENT_FOLDER_DATA WHERE " + DBConstants.LocalSyncFolderDataFields.FolderId + "=? AND " + DBConstants.LocalSyncFolderDataFields.EventId + "=?",
								new String[]{folderId, eventId});
					}
					// numResult is the updated or new row id, or -1 if the insert failed.
					return Uri.parse(FOLDER_EVENT_SYNC_URI + "/" + Long.toString(numResult));
				}
				case URI_EVENT_SYNC:
				{
					// Same upsert as URI_FOLDER_EVENT_SYNC, but keyed by message id and event id
					// in LOCAL_SYNC_EVENT_DATA, with the same EventId precondition.
					final String msgId = values.getAsString(DBConstants.LocalSyncDataFields.MessageId.getColumnName());
					final String eventId = Long.toString(values.getAsLong(DBConstants.LocalSyncDataFields.EventId.getColumnName()));

					long numResult = m_sDBOpenHelper.getWritableDatabase().updateWithOnConflict(
															"LOCAL_SYNC_EVENT_DATA", values,
															DBConstants.LocalSyncDataFields.MessageId + "=? AND " + DBConstants.LocalSyncDataFields.EventId + "=?",
															new String[]{msgId, eventId},
															SQLiteDatabase.CONFLICT_REPLACE);

					if (numResult == 0)
					{
						numResult = m_sDBOpenHelper.getWritableDatabase().insert("LOCAL_SYNC_EVENT_DATA", null, values);
					}
					else
					{
						numResult = DatabaseUtils.longForQuery(m_sDBOpenHelper.getWritableDatabase(),
								"SELECT rowid FROM LOCAL_SYNC_EVENT_DATA WHERE " + DBConstants.LocalSyncDataFields.MessageId + "=? AND " + DBConstants.LocalSyncDataFields.EventId + "=?",
								new String[]{msgId, eventId});
					}
					return Uri.parse(EVENT_SYNC_URI + "/" + Long.toString(numResult));
				}
				case URI_ATTACHMENT:
				{
					// CONFLICT_REPLACE deletes any existing row that clashes on a unique key
					// before inserting, and the result is the new row id, or -1. The lock covers
					// only this single-row path.
					synchronized (attachmentLock)
					{
						long numResult = m_sDBOpenHelper.getWritableDatabase().insertWithOnConflict("ATTACHMENTS", null, values, SQLiteDatabase.CONFLICT_REPLACE);
						return Uri.parse(ATTACHMENT_URI + "/" + Long.toString(numResult));
					}
				}
				case URI_SIGNATURE_FOR_SENDING:
				{
					final SQLiteTableProvider tableProvider = SCHEMA.get(getTableName(uri));
					final long id = tableProvider.insert(m_sDBOpenHelper.getWritableDatabase(), values);
					return Uri.parse(tableProvider.getBaseUri().getPath() + '/' + Long.toString(id));
				}
				default:
					break;
			}
		}
		catch (SQLiteDiskIOException e)
		{
			Log.d(TAG, "insert " + e.getMessage(), e);
			return retry(e, () -> insert(uri, values));
		}
		catch (IllegalStateException e)
		{
			Log.d(TAG, "insert " + e.getMessage(), e);
			return retry(e, () -> insert(uri, values));
		}
		return null;
	}

	public String getTableName(Uri uri)
	{
		switch (uriMatcher.match(uri))
		{
			case URI_MESSAGE:
				return "MESSAGES";
			case URI_FOLDER:
				return "FOLDERS";
			case URI_EVENT_SYNC:
				return "LOCAL_SYNC_EVENT_DATA";
			case URI_ATTACHMENT:
				return "ATTACHMENTS";
			case URI_ATTACHMENT_INFO:
				return "ATTACHMENT_INFO";
			case URI_AVATAR_COLOR:
				return "AVATARS_INFO";
			case URI_EMAIL_ALIAS:
				return "EMAIL_ALIASES";
			case URI_FILE_EXTENSION_COLOR:
				return "FILE_EXTENSION_COLOR";
			case URI_USER:
				return "ACCOUNTS";
			case URI_CONTACT:
				return "CONTACTS";
			case URI_FOLDER_EVENT_SYNC:
				return "LOCAL_SYNC_EVENT_FOLDER_DATA";
			case URI_SEARCH_MESSAGE:
				return "SEARCH_MESSAGES";
			case URI_SEARCH_TIPS:
				return "SEARCH_TIPS";
			case URI_OFFLINE_LOGOUT:
				return "OFFLINE_LOGOUT";
			case URI_COPY_MESSAGE_TO_SEARCH_TABLE:
				return "copy_message_from_message_table_to_search";
			case URI_MESSAGE_COUNT:
				return "count_of_message_for_current_folder_from_message_id";
			case URI_DELETE_NOT_ACTIVE_FOLDER_AND_ITS_MESSAGES:
				return "delete_not_activefolder_and_its_messages";
			case URI_MARK_FOLDERS_AS_FIRST_TIME_OPENED_WITH_ACTIVE_MESSAGES:
				return "make_folders_with_active_message_is_first_time_false";
			case URI_INSERT_OR_UPDATE_MESSAGE_QUERY:
				return "insert_message_or_update_it";
			case URI_GET_NOT_ACTIVE_MESSAGES_IN_CENTER_OF_FOLDER:
				return "GetNotActiveMessagesInCenterOfFolderModel";
			case URI_SEARCH_MESSAGE_COUNT:
				return "count_of_message_for_current_folder_from_message_id_for_search_messages";
			case URI_QUICK_RESPONSES:
				return "quick_response";
			case URI_SIGNATURE:
				return "SIGNATURE";
			case URI_SIGNATURE_FOR_SENDING:
				return "sync_data";
			case URI_SPECIFIC_SENDERS_FOR_NOTIFICATIONS:
				return "SPECIFIC_SENDERS_TABLE";
			case URI_SMART_NOTIFICATIONS:
				return "NOTIFICATION";
			case URI_SPECIFIC_SOUNDS:
				return "SPECIFIC_SOUNDS_TABLE";
			case URI_FILTER:
				return "FILTER";
			case URI_GROUP:
				return "GROUPS";
			// Listing these codes with a bare break changes nothing: they reach the same null
			// return as any unlisted code.
			case URI_EMAIL_ALIASES:
			case URI_ATTACHMENTS:
			case URI_ATTACHMENTS_INFO:
			case URI_AVATARS_COLOR:
			case URI_CUSTOM_LAST_UPDATE_TIME:
			case URI_CUSTOM_REMOVE_NULL_FOLDER:
			case URI_CUSTOM_SET_NULL_IN_FOLDER:
			case URI_CONTACTS:
			case URI_EVENTS_SYNC:
			case URI_FOLDERS:
			case URI_FILES_EXTENSION_COLOR:
			case URI_FOLDER_EVENTS_SYNC:
			case URI_MESSAGES:
			case URI_RECALCULATE_NEW_MESS_COUNT:
			case URI_SEARCH_MESSAGES:
			case URI_SEARCH_MESSAGES_FIND_ALL:
			case URI_USERS:
				break;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#bulkInsert(android.net.Uri, android.content.ContentValues[])
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] messages)
	{
		// Each matched batch runs in one transaction on the writable database. endTransaction in
		// finally commits only if setTransactionSuccessful was reached, so an exception from any
		// row rolls back every row of the batch. Unmatched URIs are logged and give 0.
		try
		{
			switch (uriMatcher.match(uri))
			{
				case URI_MESSAGE:
				case URI_CONTACT:
				case URI_FOLDER:
				case URI_ATTACHMENT:
				case URI_ATTACHMENT_INFO:
				case URI_AVATAR_COLOR:
				case URI_EMAIL_ALIAS:
				case URI_FILE_EXTENSION_COLOR:
				case URI_USER:
				case URI_SEARCH_MESSAGE:
				case URI_SEARCH_TIPS:
				case URI_INSERT_OR_UPDATE_MESSAGE_QUERY:
				case URI_QUICK_RESPONSES:
				case URI_SIGNATURE:
				case URI_SIGNATURE_FOR_SENDING:
				{
					final SQLiteDatabase db = m_sDBOpenHelper.getWritableDatabase();
					// The count is the number of model insert calls that returned, not the number
					// of rows the model reports as written.
					final SQLiteTableProvider tableProvider = SCHEMA.get(getTableName(uri));
					int count = 0;
					db.beginTransaction();
					try
					{
						for (ContentValues cv : messages)
						{
							tableProvider.insert(db, cv);
							count++;
						}
						db.setTransactionSuccessful();
					}
					finally
					{
						db.endTransaction();
					}

					return count;
				}
				case URI_EVENT_SYNC:
				{
					int count = 0;
					final SQLiteDatabase db = m_sDBOpenHelper.getWritableDatabase();
					db.beginTransaction();
					try
					{
						for (ContentValues value : messages)
						{
							final String msgId = value.getAsString(DBConstants.LocalSyncDataFields.MessageId.getColumnName());
							final String eventId = Long.toString(value.getAsLong(DBConstants.LocalSyncDataFields.EventId.getColumnName()));

							// Per-row upsert as in insert, but without reading back the rowid.
							// Each row adds 1 to the count, whether it was updated or inserted.
							long numResult = db.updateWithOnConflict(
									"LOCAL_SYNC_EVENT_DATA", value,
									DBConstants.LocalSyncDataFields.MessageId + "=? AND " + DBConstants.LocalSyncDataFields.EventId + "=?",
									new String[]{msgId, eventId},
									SQLiteDatabase.CONFLICT_REPLACE);

							if (numResult == 0)
							{
								db.insert("LOCAL_SYNC_EVENT_DATA", null, value);
							}
							count++;
						}
						db.setTransactionSuccessful();
					}
					finally
					{
						db.endTransaction();
					}
					return count;
				}
				case URI_FOLDER_EVENT_SYNC:
				{
					int count = 0;
					final SQLiteDatabase db = m_sDBOpenHelper.getWritableDatabase();
					db.beginTransaction();
					try
					{
						for (ContentValues value : messages)
						{
							// Folder-level counterpart of the loop above, keyed by folder id and
							// event id in LOCAL_SYNC_EVENT_FOLDER_DATA.
							final String folderId = value.getAsString(DBConstants.LocalSyncFolderDataFields.FolderId.getColumnName());
							final String eventId = Long.toString(value.getAsLong(DBConstants.LocalSyncFolderDataFields.EventId.getColumnName()));

							long numResult = db.updateWithOnConflict(
									"LOCAL_SYNC_EVENT_FOLDER_DATA", value,
									DBConstants.LocalSyncFolderDataFields.FolderId + "=? AND " + DBConstants.LocalSyncFolderDataFields.EventId + "=?",
									new String[]{folderId, eventId},
									SQLiteDatabase.CONFLICT_REPLACE);

							if (numResult == 0)
							{
								db.insert("LOCAL_SYNC_EVENT_FOLDER_DATA", null, value);
							}
							count++;
						}
						db.setTransactionSuccessful();
					}
					finally
					{
						db.endTransaction();
					}
					return count;
				}
				default:
					Log.e("devbug", "bulkInsert -> " + uri);
					break;
			}
			return 0;
		}
		catch (SQLiteDiskIOException e)
		{
			Log.d(TAG, "bulkInsert " + e.getMessage(), e);
			// When the failure came inside the transaction, endTransaction has already rolled the
			// batch back, so the rerun starts again from the first row.
			return retry(e, () -> bulkInsert(uri, messages));
		}
		catch (IllegalStateException e)
		{
			Log.d(TAG, "bulkInsert " + e.getMessage(), e);
			return retry(e, () -> bulkInsert(uri, messages));
		}
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		try
		{
			// Delegates to the model for the URI's key, and the method returns 0 whether or not
			// any rows were deleted. A URI with no key throws NullPointerException, which the
			// catches below do not handle.
			SCHEMA.get(getTableName(uri)).delete(m_sDBOpenHelper.getWritableDatabase(), selection, selectionArgs);

			return 0;
		}
		catch (SQLiteDiskIOException e)
		{
			Log.d(TAG, "delete " + e.getMessage(), e);
			return retry(e, () -> delete(uri, selection, selectionArgs));
		}
		catch (IllegalStateException e)
		{
			Log.d(TAG, "delete " + e.getMessage(), e);
			return retry(e, () -> delete(uri, selection, selectionArgs));
		}
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	@Override
	public int update(Uri uri, ContentValues values,
			final String selection, final String[] selectionArgs)
	{
		try
		{
			// Every code except the recalculation one goes to its model and returns 0.
			if (uriMatcher.match(uri) != URI_RECALCULATE_NEW_MESS_COUNT)
			{
				SCHEMA.get(getTableName(uri)).update(m_sDBOpenHelper.getWritableDatabase(), values, selection, selectionArgs);
				return 0;
			}

			//else
			String SQL = "UPDATE " + "FOLDERS" + " SET " + DBConstants.FolderFields.MessageCount + " = (Select count(*) FROM " + "MESSAGES";
			// With a selection, the sub-select counts only messages whose folder id equals the
			// first argument; the outer WHERE is the caller's selection.
			if (selection != null)
				SQL += " WHERE " + DBConstants.MessageFields.MsgFolderId + "=?";
			SQL += ") WHERE " + selection;
			// the first argument is used twice: once for the sub-select, once for the outer selection
			String[] selArgs = new String[selectionArgs.length + 1];
			// Worked example: selection FolderId=? with args [7] becomes [7, 7], so folder 7's
			// count is set to the number of its messages. Args [7, x] become [7, 7, x].
			// selectionArgs must be non-null with at least one element.
			selArgs[0] = selectionArgs[0];
			for (int i = 1; i < selArgs.length; i++)
			{
				selArgs[i] = selectionArgs[i - 1];
			}

			// execSQL binds the arguments in order and returns nothing, so no row count reaches
			// the caller.
			m_sDBOpenHelper.getWritableDatabase().execSQL(SQL, selArgs);

			return 0;
		}
		catch (SQLiteDiskIOException e)
		{
			Log.d(TAG, "update " + e.getMessage(), e);
			return retry(e, () -> update(uri, values, selection, selectionArgs));
		}
		catch (IllegalStateException e)
		{
			Log.d(TAG, "update " + e.getMessage(), e);
			return retry(e, () -> update(uri, values, selection, selectionArgs));
		}
	}

	/**
	 * Wraps the default applyBatch in one transaction. The default applies each operation through
	 * this provider's own insert, update, delete or query on the calling thread, so writes made
	 * through the same database object fall inside the transaction. If any operation throws,
	 * setTransactionSuccessful is skipped and endTransaction rolls them all back.
	 */
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException
	{
		final SQLiteDatabase db = m_sDBOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			final ContentProviderResult[] results = super.applyBatch(operations);
			db.setTransactionSuccessful();
			return results;
		}
		finally
		{
			db.endTransaction();
		}
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public String getType(Uri uri)
	{
		// No MIME type is reported for any URI.
		return null;
	}

	/**
	 * A call that can be run again. The catch blocks pass lambdas that capture the original
	 * arguments and invoke the same public method anew.
	 */
	private interface Attempt<T>
	{
		T run();
	}

	/**
	 * Runs the failed call again, or throws its exception when MAX_RETRIES retries already run.
	 */
	private <T> T retry(RuntimeException e, Attempt<T> attempt)
	{
		// Trace with MAX_RETRIES 3: the first failure sees 0 and reruns at depth 1, later failures
		// rerun at depths 2 and 3, and the failure at depth 3 is thrown. One call therefore makes
		// at most four attempts. The exception thrown is the latest one, raised inside a catch
		// block, so each enclosing call passes it on without catching it again.
		final int nRetries = m_nRetries.get() == null ? 0 : m_nRetries.get();
		if (nRetries >= MAX_RETRIES)
		{
			throw e;
		}
		m_nRetries.set(nRetries + 1);
		try
		{
			return attempt.run();
		}
		finally
		{
			// Restoring the saved depth on success or failure leaves the counter at 0 once the
			// outermost call returns, so a later failure on the same thread starts with the full
			// number of retries.
			m_nRetries.set(nRetries);
		}
	}


}
