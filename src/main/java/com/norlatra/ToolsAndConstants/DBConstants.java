/*
 * Column names of the mail database, each wrapped in a Field built from the name string and
 * grouped by table in nested classes, so queries and cursor reads share one constant instead of
 * retyping the name. getAllFields returns the message columns as one ordered list, and
 * SearchMessageFields hands back that same list because it declares no columns of its own. The
 * filter and group tables use enums instead, whose constant names are the column names.
 */
package com.norlatra.ToolsAndConstants;

import com.norlatra.Wrappers.DBWrappers.Field;

import java.util.Arrays;
import java.util.List;

/**
 * Column names of the mail database. The message queries join MESSAGES, ACCOUNTS, AVATARS_INFO
 * and FOLDERS and name columns unqualified, so those names differ across the four tables, except
 * MEMBER_ID, which the joins qualify.
 */
public class DBConstants {

    /**
     * Columns of MESSAGES; SearchMessageFields inherits these constants, so changing a name here
     * changes it for both tables.
     */
    public static class MessageFields {
        public static final Field MessageId = new Field("MESSAGE_ID");
        /**
         * The only lower-case name: _id is the row id column that Android's CursorAdapter requires
         * in a cursor.
         */
        public static final Field LocalId = new Field("_id");
        public static final Field IsRead = new Field("IS_READ");
        public static final Field IsReplied = new Field("IS_REPLIED");
        public static final Field IsForwarded = new Field("IS_FORWARDED");
        public static final Field IsFlagged = new Field("IS_FLAGGED");
        public static final Field ColorFlag = new Field("COLOR_FLAG");
        public static final Field MsgFolderId = new Field("MSG_FOLDER_ID");
        public static final Field IsMsgActive = new Field("IS_MSG_ACTIVE");
        public static final Field IsMsgMoving = new Field("IS_MSG_MOVING");
        public static final Field DateReceived = new Field("DATE_RECEIVED");
        public static final Field MemberId = new Field("MEMBER_ID");
        public static final Field FromEmail = new Field("FROM_EMAIL");
        public static final Field FromEmailLowerCase = new Field("FROM_EMAIL_LOWER_CASE");
        public static final Field ToEmailLowerCase = new Field("TO_EMAIL_LOWER_CASE");
        public static final Field BodyHTML = new Field("BODY_HTML");
        public static final Field BodyText = new Field("BODY_TEXT");
        public static final Field BodyTextLowerCase = new Field("BODY_TEXT_LOWER_CASE");
        public static final Field Draft = new Field("DRAFT");
        public static final Field DraftHTML = new Field("DRAFT_HTML");
        public static final Field OriginalText = new Field("ORIGINAL_TEXT");
        public static final Field OriginalHTML = new Field("ORIGINAL_HTML");
        public static final Field IsContentLoaded = new Field("IS_CONTENT_LOADED");

        /**
         * Returns a new fixed-size list per call, in declaration order; add() or remove() on it
         * throw UnsupportedOperationException, and a field declared above but not named here is
         * left out of the list.
         */
        public static List<Field> getAllFields() {
            return Arrays.asList(MessageId, LocalId, IsRead, IsReplied, IsForwarded, IsFlagged, ColorFlag,
                    MsgFolderId, IsMsgActive, IsMsgMoving, DateReceived, MemberId, FromEmail, FromEmailLowerCase,
                    ToEmailLowerCase, BodyHTML, BodyText, BodyTextLowerCase, Draft, DraftHTML, OriginalText,
                    OriginalHTML, IsContentLoaded);
        }
    }

    /**
     * SEARCH_MESSAGES has the columns of MESSAGES.
     */
    public static class SearchMessageFields extends MessageFields {
        /**
         * Static members are inherited, so this returns exactly the MESSAGES list, and
         * SearchMessageFields.MessageId is the same object as MessageFields.MessageId.
         */
        public static List<Field> getAllSearchMessageFields() {
            return getAllFields();
        }
    }

    public static class FolderFields {
        public static final Field FolderId = new Field("FOLDER_ID");
        public static final Field FolderName = new Field("FOLDER_NAME");
        public static final Field MessageCount = new Field("MESSAGE_COUNT");
        public static final Field IsFolderActive = new Field("IS_FOLDER_ACTIVE");
    }

    public static class AccountsFields {
        public static final Field MemberId = new Field("MEMBER_ID");
        public static final Field UserEmail = new Field("USER_EMAIL");
        public static final Field FirstName = new Field("FIRST_NAME");
        public static final Field LastName = new Field("LAST_NAME");
        public static final Field IsIMAPAccount = new Field("IS_IMAP_ACCOUNT");
        public static final Field SyncContacts = new Field("SYNC_CONTACTS");
        public static final Field SyncCalendars = new Field("SYNC_CALENDARS");
        public static final Field SyncPhotos = new Field("SYNC_PHOTOS");
        public static final Field SyncVideos = new Field("SYNC_VIDEOS");
        public static final Field SyncDocuments = new Field("SYNC_DOCUMENTS");
        public static final Field FileQuota = new Field("FILE_QUOTA");
        public static final Field FileUsed = new Field("FILE_USED");
    }

    public static class AvatarColorsFields {
        public static final Field Email = new Field("EMAIL");
    }

    /**
     * Pairs a MESSAGE_ID with an EVENT_ID; LocalSyncFolderDataFields pairs FOLDER_ID with EVENT_ID
     * the same way.
     */
    public static class LocalSyncDataFields {
        public static final Field MessageId = new Field("MESSAGE_ID");
        public static final Field EventId = new Field("EVENT_ID");
    }

    public static class LocalSyncFolderDataFields {
        public static final Field FolderId = new Field("FOLDER_ID");
        public static final Field EventId = new Field("EVENT_ID");
    }

    /**
     * Unlike the Field wrappers, these columns are named by the constants themselves, so name()
     * yields the column string, e.g. FILTER_TYPE.name() is "FILTER_TYPE"; renaming a constant
     * renames the column the code uses.
     */
    public enum FiltersFields {
        FOLDER_ID, FILTER_TYPE, FILTER_STRING, MEMBER_ID, LAST_UPDATE_OF_MESSAGES
    }

    public enum GroupsFields {
        GROUP_ID, GROUP_TYPE, GROUP_NAME, MEMBER_ID
    }
}
