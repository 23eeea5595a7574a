/*
 * Drives the mail database provider through a Robolectric content resolver: rows are inserted,
 * bulk-inserted, updated and deleted through its URIs, then read back as lists of strings in
 * cursor order. cv builds ContentValues from alternating key/value pairs, message and storeFolder
 * fill in rows for member 7, and column/read pull one column from a query and close the cursor.
 * Each expected list assumes only the rows the test inserts itself, and several reads without a
 * sort order expect insertion order.
 */
package com.norlatra.ContentProviders;

import static com.norlatra.ContentProviders.DataBaseContentProvider.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants.FolderFields;
import com.norlatra.ToolsAndConstants.DBConstants.MessageFields;
import com.norlatra.db.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mail database through its content URIs, as the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseContentProviderTest {

    /**
     * Calls on this resolver reach whichever provider the Robolectric application registered for
     * the URI's authority.
     */
    private final ContentResolver m_resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Takes keys and values in turn; keys may be field constants and are turned into strings with
     * toString. Integer values stay integers, null stays null, and anything else, including a
     * Long, is stored as its string. For example, cv("MEMBER_ID", 7, "TIP", "a") gives MEMBER_ID=7
     * as an int and TIP="a". An odd-length argument list throws on the missing value.
     */
    private static ContentValues cv(Object... keysAndValues) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = keysAndValues[i].toString();
            if (v instanceof Integer) cv.put(k, (Integer) v);
            else cv.put(k, v == null ? null : v.toString());
        }
        return cv;
    }

    private static ContentValues message(String id, String folder, int date, int active) {
        return cv(MessageFields.MessageId, id, MessageFields.MsgFolderId, folder, MessageFields.MemberId, 7,
                MessageFields.DateReceived, date, MessageFields.IsMsgActive, active);
    }

    private void storeFolder(String id, String name, int active) {
        m_resolver.insert(FOLDER_CONTENT_URI, cv("MEMBER_ID", 7, FolderFields.FolderId, id,
                FolderFields.FolderName, name, FolderFields.IsFolderActive, active));
    }

    /** The column's values in cursor order; the cursor is closed. */
    private static List<String> column(Cursor c, Object column) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) values.add(c.getString(c.getColumnIndexOrThrow(column.toString())));
        c.close();
        return values;
    }

    /**
     * Passes a null projection and a null sort order, so the order comes from the provider; each
     * selection argument fills one "?".
     */
    private List<String> read(Uri uri, Object column, String selection, String... args) {
        return column(m_resolver.query(uri, null, selection, args, null), column);
    }

    @Test
    public void messagesReadBackPagedSortedAndJoined() {
        m_resolver.insert(USER_URI, cv("MEMBER_ID", 7, "USER_EMAIL", "anna@mail.example"));
        m_resolver.insert(AVATAR_COLOR_URI, cv("EMAIL", "carl@office.example", "AVATAR_COLOR", 5));
        storeFolder("F1", "Inbox", 1);
        m_resolver.insert(MESSAGE_CONTENT_URI, message("m1", "F1", 100, 1));
        assertEquals(3, m_resolver.bulkInsert(MESSAGE_CONTENT_URI, new ContentValues[]{
                message("m2", "F1", 300, 1), message("m3", "F1", 200, 1), message("m4", "gone", 400, 1)}));
        // This row belongs to member 8, so the MEMBER_ID=7 selection below leaves it out.
        m_resolver.insert(MESSAGE_CONTENT_URI, cv(MessageFields.MessageId, "other", MessageFields.MemberId, 8));
        m_resolver.update(MESSAGE_CONTENT_URI, cv(MessageFields.FromEmail, "carl@office.example"), "MESSAGE_ID='m1'", null);

        // Member 7's rows sorted by date, newest first, are m4 (400), m2 (300), m3 (200) and m1
        // (100); offset 1 skips m4 and count 2 keeps m2 and m3.
        Uri page = MESSAGE_CONTENT_URI.buildUpon().appendQueryParameter("count", "2").appendQueryParameter("offset", "1").build();
        // The selection names the table in MESSAGES.MEMBER_ID because the joined user row, which
        // supplies USER_EMAIL, also has a MEMBER_ID column.
        Cursor c = m_resolver.query(page, new String[]{}, "MESSAGES.MEMBER_ID=?", new String[]{"7"}, MessageFields.DateReceived + " DESC");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("Inbox", c.getString(c.getColumnIndexOrThrow("FOLDER_NAME")));
        assertEquals("anna@mail.example", c.getString(c.getColumnIndexOrThrow("USER_EMAIL")));
        // Moving back before the first row lets column(), which loops on moveToNext, collect the
        // page from its first row.
        c.moveToPrevious();
        assertEquals(Arrays.asList("m2", "m3"), column(c, MessageFields.MessageId));

        // a message whose folder is not stored stays, with no folder name; the avatar colour joins on the sender
        assertEquals(Arrays.asList((String) null), read(MESSAGE_CONTENT_URI, "FOLDER_NAME", "MESSAGE_ID='m4'"));
        // Only m1 has a sender with a stored colour; the int 5 is read back as the string "5".
        assertEquals(Arrays.asList("5"), read(MESSAGE_CONTENT_URI, "AVATAR_COLOR", "MESSAGE_ID='m1'"));
    }

    @Test
    public void insertOrUpdateKeepsStoredLocalIdAndContentWhileFlagsChange() {
        // The id contains an apostrophe and differs only in case from the third row upserted
        // below. The body and the content-loaded flag are set only here, so the upsert must not
        // clear them.
        m_resolver.insert(MESSAGE_CONTENT_URI, cv(MessageFields.MessageId, "it's", MessageFields.BodyHTML, "<b>hi</b>",
                MessageFields.IsContentLoaded, 1, MessageFields.IsRead, 0));
        String localId = read(MESSAGE_CONTENT_URI, MessageFields.LocalId, null).get(0);

        // "it's" matches the stored row and changes only IS_READ. "new" and "IT'S" match nothing
        // and are added, which shows that ids are matched case-sensitively.
        m_resolver.bulkInsert(InsertMessageOrUpdateItModel.URI, new ContentValues[]{
                cv(MessageFields.MessageId, "it's", MessageFields.IsRead, 1),
                cv(MessageFields.MessageId, "new", MessageFields.IsRead, 0),
                cv(MessageFields.MessageId, "IT'S", MessageFields.IsRead, 0)});

        Cursor c = m_resolver.query(MESSAGE_CONTENT_URI, null, "MESSAGE_ID=?", new String[]{"it's"}, null);
        c.moveToFirst();
        // An unchanged _id shows the stored row was updated in place rather than deleted and
        // inserted again.
        assertEquals(localId, c.getString(c.getColumnIndexOrThrow("_id")));
        assertEquals("<b>hi</b>", c.getString(c.getColumnIndexOrThrow("BODY_HTML")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("IS_CONTENT_LOADED")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("IS_READ")));
        c.close();
        assertEquals(Arrays.asList("it's", "new", "IT'S"), read(MESSAGE_CONTENT_URI, MessageFields.MessageId, null));
    }

    @Test
    public void countLastUpdateTimeAndInactiveMessagesAfterOldestActive() {
        ContentValues moving = message("m4", "F1", 900, 1);
        moving.put(MessageFields.IsMsgMoving.toString(), 1);
        // Folder F1 gets four rows: active m1 (100), inactive m2 (200), inactive m3 (50) and the
        // moving, active m4 (900). The row x is in F2.
        m_resolver.bulkInsert(MESSAGE_CONTENT_URI, new ContentValues[]{message("m1", "F1", 100, 1),
                message("m2", "F1", 200, 0), message("m3", "F1", 50, 0), moving, message("x", "F2", 999, 1)});

        // All four F1 rows are counted, whatever their active or moving flags.
        assertEquals(Arrays.asList("4"), column(m_resolver.query(CountMessages.URI, null, "MSG_FOLDER_ID=?", new String[]{"F1"}, null), "COUNT(*)"));
        // For this URI the selection string is the folder id itself. F1 reads 200 rather than the
        // 900 of the moving m4, and a folder with no rows reads "0" rather than returning no row.
        assertEquals(Arrays.asList("200"), read(CUSTOM_LAST_UPDATE_TIME_URI, "Data", "F1"));
        assertEquals(Arrays.asList("0"), read(CUSTOM_LAST_UPDATE_TIME_URI, "Data", "empty"));
        // The oldest active F1 message is m1 at 100. Inactive m2 at 200 is newer and is returned,
        // while inactive m3 at 50 is older and is not.
        assertEquals(Arrays.asList("m2"), read(GetNotActiveMessagesInCenterOfFolderModel.URI, MessageFields.MessageId, "MSG_FOLDER_ID=?", "F1"));
    }

    @Test
    public void folderRecountDeleteOfInactiveFoldersAndMarkingOfFoldersWithActiveMessages() {
        storeFolder("F1", "Inbox", 1);
        storeFolder("F2", "Old", 0);
        storeFolder("F3", "Revived", 0);
        m_resolver.bulkInsert(MESSAGE_CONTENT_URI, new ContentValues[]{message("m1", "F1", 1, 1),
                message("m2", "F1", 2, 0), message("m3", "F2", 3, 0), message("m4", "F3", 4, 1)});

        // Only F1, selected by FOLDER_ID, is recounted to 2 (m1 and m2); the other folders keep a
        // null count.
        m_resolver.update(RECALCULATE_MESSAGE_COUNT_URI, null, "FOLDER_ID=?", new String[]{"F1"});
        assertEquals(Arrays.asList("2", null, null), read(FOLDER_CONTENT_URI, FolderFields.MessageCount, null));

        // F3 was inactive but holds active m4, so it becomes 1. F2 holds only inactive m3 and
        // stays 0. F1 was already 1.
        m_resolver.update(MakeFoldersFirstTimeOpenedWithActiveMessagesActiveModel.URI, null, "MEMBER_ID=7", null);
        assertEquals(Arrays.asList("1", "0", "1"), read(FOLDER_CONTENT_URI, FolderFields.IsFolderActive, null));

        // Of the two chosen folders only the inactive F2 is deleted, together with its message m3;
        // the active F1 stays, and F3 is outside the selection.
        m_resolver.delete(DeleteNotActiveFolderAndTheirMessagesModel.URI, "FOLDER_ID IN ('F1','F2')", null);
        assertEquals(Arrays.asList("F1", "F3"), read(FOLDER_CONTENT_URI, FolderFields.FolderId, null));
        assertEquals(Arrays.asList("m1", "m2", "m4"), read(MESSAGE_CONTENT_URI, MessageFields.MessageId, null));
        // the remaining messages of the chosen folders are marked inactive, those of others are not
        assertEquals(Arrays.asList("0", "0", "1"), read(MESSAGE_CONTENT_URI, MessageFields.IsMsgActive, null));
    }

    @Test
    public void searchCopyCountFindAllAndTips() {
        storeFolder("F1", "Inbox", 1);
        storeFolder("F2", "Sent Items", 1);
        // Search matching uses the lower-case sender and recipient fields. The recipient field may
        // list several addresses separated by commas.
        m_resolver.bulkInsert(MESSAGE_CONTENT_URI, new ContentValues[]{
                cv(MessageFields.MessageId, "in", MessageFields.MsgFolderId, "F1", MessageFields.DateReceived, 100, MessageFields.FromEmailLowerCase, "carl@x.example"),
                cv(MessageFields.MessageId, "sent", MessageFields.MsgFolderId, "F2", MessageFields.DateReceived, 200, MessageFields.ToEmailLowerCase, "eva@x.example, carl@x.example"),
                cv(MessageFields.MessageId, "fromEva", MessageFields.MsgFolderId, "F1", MessageFields.DateReceived, 300, MessageFields.FromEmailLowerCase, "eva@x.example"),
                cv(MessageFields.MessageId, "sentByCarl", MessageFields.MsgFolderId, "F2", MessageFields.DateReceived, 400, MessageFields.FromEmailLowerCase, "carl@x.example", MessageFields.ToEmailLowerCase, "eva@x.example")});

        // Copies "in" to the search table before it is marked read, so its first copy is unread.
        m_resolver.update(CopyMessageToSearchMessageTableModel.URI, null, "MESSAGE_ID=?", new String[]{"in"});
        m_resolver.update(MESSAGE_CONTENT_URI, cv(MessageFields.IsRead, 1), "MESSAGE_ID='in'", null);
        // Copies every message except fromEva. The new copy of "in", now read, takes the place of
        // the first, which leaves three search rows: in, sent and sentByCarl.
        m_resolver.update(CopyMessageToSearchMessageTableModel.URI, null, "MESSAGE_ID<>?", new String[]{"fromEva"});
        // the copied row is replaced by the changed message, so one of the three is read
        assertEquals(Arrays.asList("2"), column(m_resolver.query(CountSearchMessagesModel.URI, null, "IS_READ=?", new String[]{"0"}, null), "COUNT(*)"));

        // The search rows newest first are sentByCarl (400), sent (200) and in (100); offset 1
        // with count 1 yields sent.
        Uri page = SEARCH_MESSAGE_CONTENT_URI.buildUpon().appendQueryParameter("count", "1").appendQueryParameter("offset", "1").build();
        assertEquals(Arrays.asList("sent"), column(m_resolver.query(page, new String[]{}, null, null, "DATE_RECEIVED DESC"), MessageFields.MessageId));

        // The argument is the address searched for. "in" matches on its sender and "sent" on one
        // of its listed recipients. sentByCarl is not returned: it sits in the same folder as
        // "sent" and has carl only as its sender. Results come newest first.
        assertEquals(Arrays.asList("sent", "in"), read(SEARCH_MESSAGES_FIND_ALL_CONTENT_URI, MessageFields.MessageId, null, "carl@x.example"));

        for (String tip : new String[]{"a", "b", "c"}) m_resolver.insert(SEARCH_TIPS_CONTENT_URI, cv("MEMBER_ID", 7, "TIP", tip));
        Uri two = SEARCH_TIPS_CONTENT_URI.buildUpon().appendQueryParameter("count", "2").build();
        // count=2 with ascending TIP order returns the first two of the three tips.
        assertEquals(Arrays.asList("a", "b"), column(m_resolver.query(two, null, null, null, "TIP"), "TIP"));
    }

    @Test
    public void eventUpsertsUpdateTheStoredEventInsteadOfAddingOne() {
        m_resolver.insert(EVENT_SYNC_URI, cv("MESSAGE_ID", "m1", "EVENT_ID", 5, "EVENT_VALUE", "read", "MEMBER_ID", 7));
        // This row has the same MESSAGE_ID and EVENT_ID as the one before, so it replaces it
        // instead of adding a row, and the same holds within bulkInsert. EVENT_ID 6 is a different
        // key and adds a row.
        m_resolver.insert(EVENT_SYNC_URI, cv("MESSAGE_ID", "m1", "EVENT_ID", 5, "EVENT_VALUE", "unread", "MEMBER_ID", 7));
        m_resolver.bulkInsert(EVENT_SYNC_URI, new ContentValues[]{
                cv("MESSAGE_ID", "m1", "EVENT_ID", 5, "EVENT_VALUE", "flag", "MEMBER_ID", 7),
                cv("MESSAGE_ID", "m1", "EVENT_ID", 6, "EVENT_VALUE", "move", "MEMBER_ID", 7)});
        assertEquals(Arrays.asList("flag", "move"), read(EVENT_SYNC_URI, "EVENT_VALUE", null));

        m_resolver.insert(FOLDER_EVENT_SYNC_URI, cv("FOLDER_ID", "F1", "EVENT_ID", 3, "FOLDER_NAME", "A", "MEMBER_ID", 7));
        // Folder events are keyed on FOLDER_ID and EVENT_ID: B replaces A, C replaces B, and F2
        // adds D.
        m_resolver.insert(FOLDER_EVENT_SYNC_URI, cv("FOLDER_ID", "F1", "EVENT_ID", 3, "FOLDER_NAME", "B", "MEMBER_ID", 7));
        m_resolver.bulkInsert(FOLDER_EVENT_SYNC_URI, new ContentValues[]{
                cv("FOLDER_ID", "F1", "EVENT_ID", 3, "FOLDER_NAME", "C", "MEMBER_ID", 7),
                cv("FOLDER_ID", "F2", "EVENT_ID", 3, "FOLDER_NAME", "D", "MEMBER_ID", 7)});
        assertEquals(Arrays.asList("C", "D"), read(FOLDER_EVENT_SYNC_URI, "FOLDER_NAME", null));
    }

    @Test
    public void attachmentOfTheSameMessageAndIdIsReplaced() {
        m_resolver.insert(ATTACHMENT_URI, cv("MESSAGE_ID", "m1", "ATTACHMENT_ID", "a1", "ORIGINAL_FILE_NAME", "old.txt"));
        m_resolver.insert(ATTACHMENT_URI, cv("MESSAGE_ID", "m1", "ATTACHMENT_ID", "a1", "ORIGINAL_FILE_NAME", "new.txt"));
        // Same attachment id but a different message, so this is a new row rather than a
        // replacement.
        m_resolver.insert(ATTACHMENT_URI, cv("MESSAGE_ID", "m2", "ATTACHMENT_ID", "a1", "ORIGINAL_FILE_NAME", "other.txt"));
        assertEquals(Arrays.asList("new.txt", "other.txt"), read(ATTACHMENT_URI, "ORIGINAL_FILE_NAME", null));
        // SQL_AUTHORITY serves as a complete URI prefix here. The attachment_info path reads the
        // same two attachment rows.
        assertEquals(Arrays.asList("new.txt", "other.txt"), read(Uri.parse(SQL_AUTHORITY + "/attachment_info"), "ORIGINAL_FILE_NAME", null));
    }

    @Test
    public void plainTablesStoreAndReadThroughTheirUris() {
        // Each row holds the URI, the column to check, that column's value, and then any further
        // key/value pairs. The value sits at index 2 and is cast to String, so it must be a
        // string, as MEMBER_ID "7" is for offline logout.
        Object[][] rows = {
                {USER_URI, "USER_EMAIL", "anna@mail.example", "MEMBER_ID", 7},
                {CONTACT_URI, "EMAIL", "eva@mail.example"},
                {AVATAR_COLOR_URI, "EMAIL", "carl@mail.example"},
                {EMAIL_ALIAS_URI, "ALIAS_ADDRESS", "sales@mail.example", "ALIAS_ID", 1},
                {FILE_EXTENSION_COLOR_URI, "EXTENSION", "pdf"},
                {OFFLINE_LOGOUT_CONTENT_URI, "MEMBER_ID", "7"},
                {QuickResponseModel.URI, "RESPONSE", "Thanks"},
                {SignatureModel.URI, "SIGNATURE", "Anna"},
                {SignaturesDataForSendModel.URI, "SIGNATURE", "Anna B."},
                {SPECIFIC_SENDERS_CONTENT_URI, "SENDER_EMAIL", "boss@mail.example"},
                {NotificationModel.URI, "MESSAGE_ID", "m1"},
                {SpecificSoundModel.URI, "SOUND", "bell"},
                {FILTER_CONTENT_URI, "FILTER_STRING", "invoice"},
                {GROUP_CONTENT_URI, "GROUP_NAME", "Team"}};
        for (Object[] row : rows) {
            m_resolver.insert((Uri) row[0], cv(Arrays.copyOfRange(row, 1, row.length)));
            // Each table is read back filtered on its own value, and the URI text serves as the
            // failure message so a failing table can be identified.
            assertEquals(row[0].toString(), Arrays.asList(row[2]), read((Uri) row[0], row[1], row[1] + "=?", (String) row[2]));
        }
    }

    @Test
    public void applyBatchCommitsWholeOrRollsBackWhole() throws Exception {
        m_resolver.insert(USER_URI, cv("MEMBER_ID", 7, "USER_EMAIL", "old@mail.example"));
        ArrayList<ContentProviderOperation> batch = new ArrayList<>(Arrays.asList(
                ContentProviderOperation.newInsert(FOLDER_CONTENT_URI).withValues(cv("MEMBER_ID", 7, "FOLDER_ID", "F1")).build(),
                ContentProviderOperation.newUpdate(USER_URI).withValue("USER_EMAIL", "new@mail.example").build()));
        // Both operations commit. The update has no selection, so it changes every user row, here
        // only the one.
        assertEquals(2, m_resolver.applyBatch(AUTHORITY, batch).length);
        assertEquals(Arrays.asList("new@mail.example"), read(USER_URI, "USER_EMAIL", null));

        batch.set(0, ContentProviderOperation.newInsert(FOLDER_CONTENT_URI).withValues(cv("MEMBER_ID", 7, "FOLDER_ID", "F2")).build());
        // A notification insert carrying only MESSAGE_ID makes the batch fail with
        // OperationApplicationException.
        batch.set(1, ContentProviderOperation.newInsert(NotificationModel.URI).withValue("MESSAGE_ID", "m1").build());
        assertThrows(OperationApplicationException.class, () -> m_resolver.applyBatch(AUTHORITY, batch));
        // F2 is absent, so the failure undid the insert that ran before it in the same batch.
        assertEquals(Arrays.asList("F1"), read(FOLDER_CONTENT_URI, "FOLDER_ID", null));
        assertEquals(Arrays.asList(), read(NotificationModel.URI, "MESSAGE_ID", null));
    }
}
