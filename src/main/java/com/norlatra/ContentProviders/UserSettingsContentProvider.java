/*
 * Lets other components read and change the app's user settings through content URIs, one URI per
 * setting, each backed by a getter and a setter on the UserAppSettings instance created in
 * onCreate. A caller passes one of the public URIs. The static UriMatcher turns the URI's single
 * path segment into an integer code, and query or update switches on that code to reach the
 * matching accessor. Reads come back as a one-row, one-column cursor, and writes take the new
 * value from the ContentValues entry named by KEY_DATA. onCreate must run before query or update,
 * because both use the settings object it assigns without checking it for null.
 */
package com.norlatra.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.ActionSwipe;
import com.norlatra.ToolsAndConstants.UserAppSettings;

/**
 * Every request names exactly one setting. query ignores projection, selection, selectionArgs and
 * sortOrder, and update ignores selection and selectionArgs, so the URI path alone decides which
 * value is read or written.
 */
public class UserSettingsContentProvider extends ContentProvider {

    /**
     * Both the public URIs and the UriMatcher registrations are built from this one constant, so
     * they always agree with each other. For requests to reach this class, the value must also
     * equal the authority under which the provider is declared to Android.
     */
    private static final String AUTHORITY = "com.bizmail.ContentProviders.UserSettingsContentProvider";
    /**
     * update reads every new value from ContentValues under this exact key. A caller that puts its
     * value under any other name makes getAsLong, getAsString or getAsInteger return null. For
     * set_default_settings, nothing is read at all.
     */
    public static final String KEY_DATA = "KEY_DATA";


    /*URI*/
    public static final Uri SET_DEFAULT_SETTINGS_URI = Uri.parse("content://" + AUTHORITY + "/set_default_settings"); //WRITE

    /**
     * Each public URI's path text must equal the key string registered for it in the static block,
     * or match returns NO_MATCH and the request has no effect. For example, this path is the same
     * text as IS_SHOWING_NOTIFICATIONS below, so it resolves to URI_IS_SHOWING_NOTIFICATIONS.
     */
    public static final Uri IS_SHOWING_NOTIFICATIONS_URI = Uri.parse("content://" + AUTHORITY + "/is_show_notifications"); //READ WRITE
    /**
     * The path is spelled is_costomize_per_acount_notifications because
     * IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS registers exactly that text. Changing the spelling on
     * only one side makes this URI stop matching.
     */
    public static final Uri IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS_URI = Uri.parse("content://" + AUTHORITY + "/is_costomize_per_acount_notifications"); //READ WRITE
    /**
     * Flags like this one are written as numbers. update reads them with getAsLong, so a caller
     * may store an Integer or a Long under KEY_DATA.
     */
    public static final Uri IS_PLAYING_NOTIFICATIONS_SOUND_URI = Uri.parse("content://" + AUTHORITY + "/is_playing_notifications_sound"); //READ WRITE
    /**
     * Tones are stored and returned as plain strings. update passes the String under KEY_DATA
     * straight to the setter without parsing it.
     */
    public static final Uri TONE_INCOMING_MESSAGES_URI = Uri.parse("content://" + AUTHORITY + "/tone_incoming_messages"); //READ WRITE
    public static final Uri TONE_OUTGOING_MESSAGES_URI = Uri.parse("content://" + AUTHORITY + "/tone_outgoing_messages"); //READ WRITE
    /**
     * Light color and vibration are written as enum constant names. For instance, writing to this
     * URI runs UserAppSettings.LightColorNotification.valueOf on the String under KEY_DATA, so the
     * text must be an exact, case-sensitive constant name.
     */
    public static final Uri LIGHT_COLOR_URI = Uri.parse("content://" + AUTHORITY + "/light_color"); //READ WRITE
    public static final Uri VIBRATE_URI = Uri.parse("content://" + AUTHORITY + "/vibrate"); //READ WRITE

    /**
     * These three flags follow the same pattern as the notification flags: a number written
     * through getAsLong, and whatever the getter returns on read.
     */
    public static final Uri IS_OPEN_LINKS_IN_BROWSER_URI = Uri.parse("content://" + AUTHORITY + "/is_open_links_in_browser"); //READ WRITE
    public static final Uri IS_BBC_MYSELF_URI = Uri.parse("content://" + AUTHORITY + "/is_bbc_myself"); //READ WRITE
    public static final Uri IS_SAVE_PASSWORD_URI = Uri.parse("content://" + AUTHORITY + "/is_save_password"); //READ WRITE


    /**
     * Login, password and PIN travel as plain strings in both directions. update stores the String
     * under KEY_DATA, and query puts the getter's result into the cursor as it is.
     */
    public static final Uri USER_LOGIN_URI = Uri.parse("content://" + AUTHORITY + "/user_login"); //READ WRITE
    public static final Uri USER_PASSWORD_URI = Uri.parse("content://" + AUTHORITY + "/user_password"); //READ WRITE
    public static final Uri IS_APP_LOCK_URI = Uri.parse("content://" + AUTHORITY + "/is_app_lock"); //READ WRITE URI
    public static final Uri USER_PIN_URI = Uri.parse("content://" + AUTHORITY + "/user_pin"); //READ WRITE URI
    /**
     * The fingerprint flag is registered between app lock and PIN in the static block, but its
     * code is 49. Codes only need to be distinct, so their order here carries no meaning.
     */
    public static final Uri IS_FINGERPRINT_URI = Uri.parse("content://" + AUTHORITY + "/is_fingerprint"); //READ WRITE URI

    /**
     * Avatar and snippet sizes are written as names of UserAppSettings.ContactImage and
     * UserAppSettings.Snippets constants, which update parses with valueOf.
     */
    public static final Uri USER_AVATAR_SIZE_URI = Uri.parse("content://" + AUTHORITY + "/user_avatar_size"); //READ WRITE URI
    public static final Uri USER_SNIPPETS_SIZE_URI = Uri.parse("content://" + AUTHORITY + "/user_snippets_size"); //READ WRITE URI
    public static final Uri IS_SWIPE_ACTIONS_URI = Uri.parse("content://" + AUTHORITY + "/is_swipe_actions"); //READ WRITE URI
    public static final Uri IS_AUTOFIT_MESSAGES_URI = Uri.parse("content://" + AUTHORITY + "/is_autofit_messages"); //READ WRITE URI
    public static final Uri IS_CONF_BEFORE_DELETING_URI = Uri.parse("content://" + AUTHORITY + "/is_conf_before_deleting"); //READ WRITE URI
    /**
     * The confirmation and undo flags below are all numbers read with getAsLong on write.
     */
    public static final Uri IS_CONF_BEFORE_SENDING_URI = Uri.parse("content://" + AUTHORITY + "/is_conf_before_sending"); //READ WRITE URI

    public static final Uri IS_CONF_BEFORE_MOVING_URI = Uri.parse("content://" + AUTHORITY + "/is_conf_before_moving"); //READ WRITE URI
    public static final Uri IS_CONF_BEFORE_MARKING_SPAM_URI = Uri.parse("content://" + AUTHORITY + "/is_conf_before_marking_spam"); //READ WRITE URI
    public static final Uri IS_ALLOW_UNDO_ACTIONS_URI = Uri.parse("content://" + AUTHORITY + "/is_allow_undo_actions"); //READ WRITE URI

    /**
     * The field name lacks the _actions suffix, but the path is is_allow_quick_reply_actions. That
     * is the same text as the IS_ALLOW_QUICK_REPLY_ACTIONS key, so this URI resolves to
     * URI_IS_ALLOW_QUICK_REPLY_ACTIONS.
     */
    public static final Uri IS_ALLOW_QUICK_REPLY_URI = Uri.parse("content://" + AUTHORITY + "/is_allow_quick_reply_actions"); //READ WRITE URI
    public static final Uri IS_ALLOW_QUICK_RESPONSES_URI = Uri.parse("content://" + AUTHORITY + "/is_allow_quick_responses"); //READ WRITE URI


    /**
     * This URI's setter is named setSyncSettingsCustomizePerAccount, without the Is prefix its
     * getter has. Both are reached through the same code.
     */
    public static final Uri IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT_URI = Uri.parse("content://" + AUTHORITY + "/is_sync_settings_customize_per_account"); //READ WRITE URI
    /**
     * Language resolves to URI_SET_LANGUAGE, and despite that name, query and update both use the
     * code. query returns getLanguage(), and update parses an AppLanguage constant name.
     */
    public static final Uri LANGUAGE_URI = Uri.parse("content://" + AUTHORITY + "/language"); //READ WRITE URI
    /**
     * The three notification actions are written as numbers through getAsLong, unlike the swipe
     * actions below, which are written as enum names.
     */
    public static final Uri F_NOTIFICATION_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/f_notification_action"); //READ WRITE
    public static final Uri S_NOTIFICATION_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/s_notification_action"); //READ WRITE
    public static final Uri T_NOTIFICATION_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/t_notification_action"); //READ WRITE
    /**
     * The four swipe actions are written as ActionSwipe.ActionName constant names. For example,
     * the text under KEY_DATA must equal one of that enum's constants exactly, or valueOf throws.
     */
    public static final Uri RS_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/rs_swipe_action"); //READ WRITE
    public static final Uri RL_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/rl_swipe_action"); //READ WRITE
    public static final Uri LL_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/ll_swipe_action"); //READ WRITE
    public static final Uri LS_SWIPE_ACTION_URI = Uri.parse("content://" + AUTHORITY + "/ls_swipe_action"); //READ WRITE
    /**
     * The default account is handled as an email string, passed as it is to setDefaultAccountEmail
     * and read back from getDefaultAccountEmail.
     */
    public static final Uri DEFAULT_ACCOUNT_URI = Uri.parse("content://" + AUTHORITY + "/default_account"); //READ WRITE

    /**
     * The path is prefetch_emails without an is_ prefix, yet the value goes through
     * getIsPrefetchEmails and setIsPrefetchEmails like the other numeric flags.
     */
    public static final Uri PREFETCH_EMAILS_URI = Uri.parse("content://" + AUTHORITY + "/prefetch_emails"); //READ WRITE URI
    public static final Uri IS_AUTO_DETECT_MISSING_ATTACHMENTS_URI = Uri.parse("content://" + AUTHORITY + "/is_auto_detect_missing_attachments"); //READ WRITE URI
    public static final Uri IS_AUTO_DETECT_HIGH_URGENCY_URI = Uri.parse("content://" + AUTHORITY + "/is_auto_detect_high_urgency"); //READ WRITE URI
    public static final Uri IS_REQUEST_READ_RECEIPT_URI = Uri.parse("content://" + AUTHORITY + "/is_request_read_receipt"); //READ WRITE URI
    public static final Uri IS_REQUEST_DELIVERY_RECEIPT_URI = Uri.parse("content://" + AUTHORITY + "/is_request_delivery_receipt"); //READ WRITE URI

    public static final Uri IS_SHOW_CC_BCC_URI = Uri.parse("content://" + AUTHORITY + "/is_show_cc_bcc"); //READ WRITE URI

    public static final Uri IS_HIDE_TOP_HEADER_AND_COMPOSE_URI = Uri.parse("content://" + AUTHORITY + "/is_hide_top_header_and_compose"); //READ WRITE URI
    public static final Uri IS_HIDE_TOP_HEADER_URI = Uri.parse("content://" + AUTHORITY + "/is_hide_top_header"); //READ WRITE URI
    /**
     * Auto advance, undo timer, theme and sync frequency are enum-backed. Each write parses the
     * String under KEY_DATA with the valueOf of UserAppSettings.AutoAdvance, UndoTimer, Theme or
     * SyncFrequency.
     */
    public static final Uri AUTO_ADVANCE_URI = Uri.parse("content://" + AUTHORITY + "/auto_advance"); //READ WRITE URI
    public static final Uri UNDO_TIMER_URI = Uri.parse("content://" + AUTHORITY + "/undo_timer"); //READ WRITE URI

    public static final Uri THEME_URI = Uri.parse("content://" + AUTHORITY + "/theme"); //READ WRITE URI

    public static final Uri SYNC_FREQUENCY_URI = Uri.parse("content://" + AUTHORITY + "/sync_frequency"); //READ WRITE URI

    public static final Uri IS_HIDE_QUOTED_TEXT_URI = Uri.parse("content://" + AUTHORITY + "/is_hide_quoted_text"); //READ WRITE URI


    public static final Uri IS_SHOW_BADGE_COUNTER_URI = Uri.parse("content://" + AUTHORITY + "/is_show_badge_counter"); //READ WRITE URI
    public static final Uri IS_ALL_ACCOUNT_BADGE_COUNTER_URI = Uri.parse("content://" + AUTHORITY + "/is_all_account_badge_counter"); //READ WRITE URI
    public static final Uri IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER_URI = Uri.parse("content://" + AUTHORITY + "/is_show_new_email_only_badge_counter"); //READ WRITE URI

    /**
     * Days to sync is the only setting written with getAsInteger rather than getAsLong, so its
     * setter receives an Integer.
     */
    public static final Uri DAY_TO_SYNC_URI = Uri.parse("content://" + AUTHORITY + "/day_to_sync"); //READ WRITE URI

    /**
     * The signature settings are numeric flags despite the signature naming. They are written with
     * getAsLong and read through getIsSignaturePerAccount and getIsSignatureAutoInsert.
     */
    public static final Uri SIGNATURE_PER_ACCOUNT_URI = Uri.parse("content://" + AUTHORITY + "/signature_per_account"); //READ WRITE URI
    public static final Uri SIGNATURE_AUTO_INSERT_URI = Uri.parse("content://" + AUTHORITY + "/signature_auto_insert"); //READ WRITE URI





    /*URI*/

    /*URI CODE*/
    private static final int URI_IS_SHOWING_NOTIFICATIONS = 1;
    /**
     * The integer codes must be distinct from one another and from UriMatcher.NO_MATCH (-1),
     * because match returns them and both switches branch on them. The values 1 through 56 are
     * each used once.
     */
    private static final int URI_IS_PLAYING_NOTIFICATIONS_SOUND = 2;
    private static final int URI_TONE_INCOMING_MESSAGES = 3;
    private static final int URI_TONE_OUTGOING_MESSAGES = 4;
    private static final int URI_LIGHT_COLOR = 5;
    private static final int URI_VIBRATE = 6;

    private static final int URI_IS_OPEN_LINKS_IN_BROWSER = 7;
    private static final int URI_IS_BBC_MYSELF = 8;
    private static final int URI_IS_SAVE_PASSWORD = 9;
    private static final int URI_USER_LOGIN = 10;
    private static final int URI_USER_PASSWORD = 11;
    private static final int URI_IS_APP_LOCK = 12;
    private static final int URI_USER_PIN = 13;
    private static final int URI_USER_AVATAR_SIZE = 14;
    private static final int URI_USER_SNIPPETS_SIZE = 15;
    private static final int URI_IS_SWIPE_ACTIONS = 16;
    private static final int URI_IS_AUTOFIT_MESSAGES = 17;
    private static final int URI_IS_CONF_BEFORE_DELETING = 18;
    private static final int URI_IS_CONF_BEFORE_SENDING = 19;
    private static final int URI_IS_CONF_BEFORE_MOVING = 20;
    private static final int URI_IS_CONF_BEFORE_MARKING_SPAM = 21;
    private static final int URI_IS_ALLOW_UNDO_ACTIONS = 22;
    /**
     * Only update handles this code. query has no case for it, so reading set_default_settings
     * returns a row whose single value is null.
     */
    private static final int URI_SET_DEFAULT_SETTINGS = 23;
    /**
     * The same code serves the language read and the language write, despite the SET prefix.
     */
    private static final int URI_SET_LANGUAGE = 24;
    private static final int URI_F_NOTIFICATION_ACTION = 25;
    private static final int URI_S_NOTIFICATION_ACTION = 26;
    private static final int URI_T_NOTIFICATION_ACTION = 27;
    private static final int URI_RS_SWIPE_ACTION = 28;
    private static final int URI_RL_SWIPE_ACTION = 29;
    private static final int URI_LL_SWIPE_ACTION = 30;
    private static final int URI_LS_SWIPE_ACTION = 31;
    private static final int URI_DEFAULT_ACCOUNT = 32;
    private static final int URI_PREFETCH_EMAILS = 33;
    private static final int URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS = 34;
    private static final int URI_IS_AUTO_DETECT_HIGH_URGENCY = 35;
    private static final int URI_IS_REQUEST_READ_RECEIPT = 36;
    private static final int URI_IS_SHOW_CC_BCC = 37;
    private static final int URI_IS_HIDE_TOP_HEADER_AND_COMPOSE = 38;
    private static final int URI_IS_HIDE_TOP_HEADER = 39;
    private static final int URI_AUTO_ADVANCE = 40;
    private static final int URI_SYNC_FREQUENCY = 41;
    private static final int URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT = 42;
    /**
     * Codes 43 to 56 are registered in the static block in a different order from their numbers.
     * Registration order is irrelevant because every path is a literal single segment.
     */
    private static final int URI_IS_HIDE_QUOTED_TEXT = 43;

    private static final int URI_IS_SHOW_BADGE_COUNTER = 44;
    private static final int URI_IS_ALL_ACCOUNT_BADGE_COUNTER = 45;
    private static final int URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER = 46;
    private static final int URI_DAY_TO_SYNC = 47;
    private static final int URI_IS_ALLOW_QUICK_REPLY_ACTIONS = 48;
    private static final int URI_IS_FINGERPRINT = 49;

    private static final int URI_SIGNATURE_PER_ACCOUNT = 50;
    private static final int URI_IS_ALLOW_QUICK_RESPONSES = 51;
    private static final int URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS = 52;
    private static final int URI_SIGNATURE_AUTO_INSERT = 53;
    private static final int URI_IS_REQUEST_DELIVERY_RECEIPT = 54;
    private static final int URI_UNDO_TIMER = 55;
    private static final int URI_THEME = 56;



    /*KEYS*/
    private static final String IS_SHOWING_NOTIFICATIONS = "is_show_notifications";
    /**
     * In this class, these strings are used only as the path segments passed to addURI. Each must
     * be the same text as the path of its public URI above, or that URI never matches.
     */
    private static final String IS_PLAYING_NOTIFICATIONS_SOUND = "is_playing_notifications_sound";
    private static final String TONE_INCOMING_MESSAGES = "tone_incoming_messages";
    private static final String TONE_OUTGOING_MESSAGES = "tone_outgoing_messages";
    private static final String LIGHT_COLOR = "light_color";
    private static final String VIBRATE = "vibrate";

    private static final String IS_OPEN_LINKS_IN_BROWSER = "is_open_links_in_browser";
    private static final String IS_BBC_MYSELF = "is_bbc_myself";
    private static final String IS_SAVE_PASSWORD = "is_save_password";
    private static final String USER_LOGIN = "user_login";
    private static final String USER_PASSWORD = "user_password";
    private static final String IS_APP_LOCK = "is_app_lock";
    private static final String USER_PIN = "user_pin";
    private static final String USER_AVATAR_SIZE = "user_avatar_size";
    private static final String USER_SNIPPETS_SIZE = "user_snippets_size";
    private static final String IS_SWIPE_ACTIONS = "is_swipe_actions";
    private static final String IS_AUTOFIT_MESSAGES = "is_autofit_messages";
    private static final String IS_CONF_BEFORE_DELETING = "is_conf_before_deleting";
    private static final String IS_CONF_BEFORE_SENDING = "is_conf_before_sending";
    private static final String IS_CONF_BEFORE_MOVING = "is_conf_before_moving";
    private static final String IS_CONF_BEFORE_MARKING_SPAM = "is_conf_before_marking_spam";
    private static final String IS_ALLOW_UNDO_ACTIONS = "is_allow_undo_actions";
    /**
     * This key only exists to register the write-only reset path. No stored value is read or
     * written under this name here.
     */
    private static final String SET_DEFAULT_SETTINGS = "set_default_settings";
    private static final String LANGUAGE = "language";
    private static final String S_NOTIFICATION_ACTION = "s_notification_action";
    private static final String F_NOTIFICATION_ACTION = "f_notification_action";
    private static final String T_NOTIFICATION_ACTION = "t_notification_action";
    private static final String LS_SWIPE_ACTION = "ls_swipe_action";
    private static final String LL_SWIPE_ACTION = "ll_swipe_action";
    private static final String RL_SWIPE_ACTION = "rl_swipe_action";
    private static final String RS_SWIPE_ACTION = "rs_swipe_action";
    private static final String DEFAULT_ACCOUNT = "default_account";
    private static final String PREFETCH_EMAILS = "prefetch_emails";
    private static final String IS_AUTO_DETECT_MISSING_ATTACHMENTS = "is_auto_detect_missing_attachments";
    private static final String IS_AUTO_DETECT_HIGH_URGENCY = "is_auto_detect_high_urgency";
    private static final String IS_REQUEST_READ_RECEIPT = "is_request_read_receipt";
    private static final String IS_SHOW_CC_BCC = "is_show_cc_bcc";
    private static final String IS_HIDE_TOP_HEADER_AND_COMPOSE = "is_hide_top_header_and_compose";
    private static final String IS_HIDE_TOP_HEADER = "is_hide_top_header";
    private static final String AUTO_ADVANCE = "auto_advance";
    private static final String SYNC_FREQUENCY = "sync_frequency";
    private static final String IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT = "is_sync_settings_customize_per_account";
    private static final String IS_HIDE_QUOTED_TEXT = "is_hide_quoted_text";
    private static final String IS_SHOW_BADGE_COUNTER = "is_show_badge_counter";
    private static final String IS_ALL_ACCOUNT_BADGE_COUNTER = "is_all_account_badge_counter";
    private static final String IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER = "is_show_new_email_only_badge_counter";
    private static final String DAY_TO_SYNC = "day_to_sync";
    private static final String IS_ALLOW_QUICK_REPLY_ACTIONS = "is_allow_quick_reply_actions";
    private static final String IS_FINGERPRINT = "is_fingerprint";
    private static final String SIGNATURE_PER_ACCOUNT = "signature_per_account";
    private static final String IS_ALLOW_QUICK_RESPONSES = "is_allow_quick_responses";
    /**
     * The spelling here must match the path of IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS_URI
     * character for character. The extra space before the equals sign has no effect.
     */
    private static final String IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS  = "is_costomize_per_acount_notifications";
    private static final String SIGNATURE_AUTO_INSERT = "signature_auto_insert";
    private static final String IS_REQUEST_DELIVERY_RECEIPT = "is_request_delivery_receipt";
    private static final String UNDO_TIMER = "undo_timer";
    private static final String THEME = "theme";


    /**
     * Built once in the static initializer and only read afterwards. match returns the registered
     * code for an exact path under AUTHORITY and NO_MATCH otherwise. For example,
     * is_show_notifications/5 has an extra segment and does not match.
     */
    private static final UriMatcher uriMatcher;

    static {
        // Using NO_MATCH as the root code means an unknown or mistyped URI yields -1. That value
        // falls through both switches without hitting any case.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Every registration pairs a key string with its code. A setting reachable through query
        // or update needs all three parts: a public URI, an addURI call here, and a case in the
        // relevant switch.
        uriMatcher.addURI(AUTHORITY, IS_SHOWING_NOTIFICATIONS, URI_IS_SHOWING_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS, URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS);
        uriMatcher.addURI(AUTHORITY, IS_PLAYING_NOTIFICATIONS_SOUND, URI_IS_PLAYING_NOTIFICATIONS_SOUND);
        uriMatcher.addURI(AUTHORITY, TONE_INCOMING_MESSAGES, URI_TONE_INCOMING_MESSAGES);
        uriMatcher.addURI(AUTHORITY, TONE_OUTGOING_MESSAGES, URI_TONE_OUTGOING_MESSAGES);
        uriMatcher.addURI(AUTHORITY, LIGHT_COLOR, URI_LIGHT_COLOR);
        uriMatcher.addURI(AUTHORITY, VIBRATE, URI_VIBRATE);

        uriMatcher.addURI(AUTHORITY, IS_OPEN_LINKS_IN_BROWSER, URI_IS_OPEN_LINKS_IN_BROWSER);
        uriMatcher.addURI(AUTHORITY, IS_BBC_MYSELF, URI_IS_BBC_MYSELF);
        uriMatcher.addURI(AUTHORITY, IS_SAVE_PASSWORD, URI_IS_SAVE_PASSWORD);

        uriMatcher.addURI(AUTHORITY, USER_LOGIN, URI_USER_LOGIN);
        uriMatcher.addURI(AUTHORITY, USER_PASSWORD, URI_USER_PASSWORD);
        uriMatcher.addURI(AUTHORITY, IS_APP_LOCK, URI_IS_APP_LOCK);
        uriMatcher.addURI(AUTHORITY, IS_FINGERPRINT, URI_IS_FINGERPRINT);
        uriMatcher.addURI(AUTHORITY, USER_PIN, URI_USER_PIN);
        uriMatcher.addURI(AUTHORITY, USER_AVATAR_SIZE, URI_USER_AVATAR_SIZE);
        uriMatcher.addURI(AUTHORITY, USER_SNIPPETS_SIZE, URI_USER_SNIPPETS_SIZE);
        uriMatcher.addURI(AUTHORITY, IS_SWIPE_ACTIONS, URI_IS_SWIPE_ACTIONS);
        uriMatcher.addURI(AUTHORITY, IS_AUTOFIT_MESSAGES, URI_IS_AUTOFIT_MESSAGES);

        uriMatcher.addURI(AUTHORITY, IS_CONF_BEFORE_DELETING, URI_IS_CONF_BEFORE_DELETING);
        uriMatcher.addURI(AUTHORITY, IS_CONF_BEFORE_SENDING, URI_IS_CONF_BEFORE_SENDING);
        uriMatcher.addURI(AUTHORITY, IS_CONF_BEFORE_MOVING, URI_IS_CONF_BEFORE_MOVING);
        uriMatcher.addURI(AUTHORITY, IS_CONF_BEFORE_MARKING_SPAM, URI_IS_CONF_BEFORE_MARKING_SPAM);
        uriMatcher.addURI(AUTHORITY, IS_ALLOW_UNDO_ACTIONS, URI_IS_ALLOW_UNDO_ACTIONS);
        uriMatcher.addURI(AUTHORITY, IS_ALLOW_QUICK_REPLY_ACTIONS, URI_IS_ALLOW_QUICK_REPLY_ACTIONS);
        uriMatcher.addURI(AUTHORITY, IS_ALLOW_QUICK_RESPONSES, URI_IS_ALLOW_QUICK_RESPONSES);

        // The reset path is registered like any other, so it matches in query too. There it just
        // yields a null value.
        uriMatcher.addURI(AUTHORITY, SET_DEFAULT_SETTINGS, URI_SET_DEFAULT_SETTINGS);
        uriMatcher.addURI(AUTHORITY, LANGUAGE, URI_SET_LANGUAGE);
        uriMatcher.addURI(AUTHORITY, IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT, URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT);
        uriMatcher.addURI(AUTHORITY, F_NOTIFICATION_ACTION, URI_F_NOTIFICATION_ACTION);
        uriMatcher.addURI(AUTHORITY, S_NOTIFICATION_ACTION, URI_S_NOTIFICATION_ACTION);
        uriMatcher.addURI(AUTHORITY, T_NOTIFICATION_ACTION, URI_T_NOTIFICATION_ACTION);
        uriMatcher.addURI(AUTHORITY, RS_SWIPE_ACTION, URI_RS_SWIPE_ACTION);
        uriMatcher.addURI(AUTHORITY, RL_SWIPE_ACTION, URI_RL_SWIPE_ACTION);
        uriMatcher.addURI(AUTHORITY, LL_SWIPE_ACTION, URI_LL_SWIPE_ACTION);
        uriMatcher.addURI(AUTHORITY, LS_SWIPE_ACTION, URI_LS_SWIPE_ACTION);
        uriMatcher.addURI(AUTHORITY, DEFAULT_ACCOUNT, URI_DEFAULT_ACCOUNT);

        uriMatcher.addURI(AUTHORITY, PREFETCH_EMAILS, URI_PREFETCH_EMAILS);

        uriMatcher.addURI(AUTHORITY, IS_AUTO_DETECT_MISSING_ATTACHMENTS, URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS);
        uriMatcher.addURI(AUTHORITY, IS_AUTO_DETECT_HIGH_URGENCY, URI_IS_AUTO_DETECT_HIGH_URGENCY);

        uriMatcher.addURI(AUTHORITY, IS_REQUEST_READ_RECEIPT, URI_IS_REQUEST_READ_RECEIPT);

        uriMatcher.addURI(AUTHORITY, IS_SHOW_CC_BCC, URI_IS_SHOW_CC_BCC);

        uriMatcher.addURI(AUTHORITY, IS_HIDE_TOP_HEADER_AND_COMPOSE, URI_IS_HIDE_TOP_HEADER_AND_COMPOSE);
        uriMatcher.addURI(AUTHORITY, IS_HIDE_TOP_HEADER, URI_IS_HIDE_TOP_HEADER);
        uriMatcher.addURI(AUTHORITY, IS_HIDE_QUOTED_TEXT, URI_IS_HIDE_QUOTED_TEXT);

        uriMatcher.addURI(AUTHORITY, AUTO_ADVANCE, URI_AUTO_ADVANCE);

        uriMatcher.addURI(AUTHORITY, SYNC_FREQUENCY, URI_SYNC_FREQUENCY);

        uriMatcher.addURI(AUTHORITY, IS_SHOW_BADGE_COUNTER, URI_IS_SHOW_BADGE_COUNTER);
        uriMatcher.addURI(AUTHORITY, IS_ALL_ACCOUNT_BADGE_COUNTER, URI_IS_ALL_ACCOUNT_BADGE_COUNTER);
        uriMatcher.addURI(AUTHORITY, IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER, URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER);

        uriMatcher.addURI(AUTHORITY, DAY_TO_SYNC, URI_DAY_TO_SYNC);

        uriMatcher.addURI(AUTHORITY, SIGNATURE_PER_ACCOUNT, URI_SIGNATURE_PER_ACCOUNT);
        uriMatcher.addURI(AUTHORITY, SIGNATURE_AUTO_INSERT, URI_SIGNATURE_AUTO_INSERT);

        uriMatcher.addURI(AUTHORITY, IS_REQUEST_DELIVERY_RECEIPT, URI_IS_REQUEST_DELIVERY_RECEIPT);

        uriMatcher.addURI(AUTHORITY, UNDO_TIMER, URI_UNDO_TIMER);
        uriMatcher.addURI(AUTHORITY, THEME, URI_THEME);
    }

    /**
     * The one UserAppSettings instance that query and update share. It stays null until onCreate
     * runs.
     */
    private UserAppSettings mUserSettings = null;

    @Override
    public boolean onCreate() {
        // getContext() is available from onCreate onward. UserAppSettings is built from it once,
        // and every later query and update reuses this instance.
        mUserSettings = new UserAppSettings(getContext());
        // Returning true tells the system the provider loaded, so requests can be routed to it.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // result stays null when the URI matches no case, including the write-only
        // set_default_settings code. The cursor then carries a null value rather than being empty.
        Object result = null;
        // Each case calls exactly one getter and breaks. A primitive return value is autoboxed
        // into result, so the cursor holds the wrapper object of whatever type the getter
        // declares.
        switch (uriMatcher.match(uri)) {
            case URI_IS_SHOWING_NOTIFICATIONS:
                result = mUserSettings.getIsShowingNotification();
                break;
            case URI_IS_PLAYING_NOTIFICATIONS_SOUND:
                result = mUserSettings.getIsPlayingNotificationSound();
                break;
            case URI_TONE_INCOMING_MESSAGES:
                result = mUserSettings.getToneIncomingMessages();
                break;
            case URI_TONE_OUTGOING_MESSAGES:
                result = mUserSettings.getToneOutgoingMessages();
                break;
            case URI_LIGHT_COLOR:
                result = mUserSettings.getLightColor();
                break;
            case URI_VIBRATE:
                result = mUserSettings.getVibrate();
                break;
            case URI_IS_OPEN_LINKS_IN_BROWSER:
                result = mUserSettings.getIsOpenLinksInBrowser();
                break;
            case URI_IS_BBC_MYSELF:
                result = mUserSettings.getIsBbcMyself();
                break;
            case URI_IS_SAVE_PASSWORD:
                result = mUserSettings.getIsSavePassword();
                break;
            case URI_USER_LOGIN:
                result = mUserSettings.getUserLogin();
                break;
            case URI_USER_PASSWORD:
                // The password is read back as the getter returns it and placed in the cursor
                // unchanged, like every other value.
                result = mUserSettings.getUserPassword();
                break;
            case URI_IS_APP_LOCK:
                result = mUserSettings.getIsAppLock();
                break;
            case URI_USER_PIN:
                result = mUserSettings.getUserPin();
                break;
            case URI_USER_AVATAR_SIZE:
                result = mUserSettings.getUserAvatarSize();
                break;
            case URI_USER_SNIPPETS_SIZE:
                result = mUserSettings.getUserSnippetsSize();
                break;
            case URI_IS_SWIPE_ACTIONS:
                result = mUserSettings.getIsSwipeActions();
                break;
            case URI_IS_AUTOFIT_MESSAGES:
                result = mUserSettings.getIsAutofitMessages();
                break;
            case URI_IS_CONF_BEFORE_DELETING:
                result = mUserSettings.getIsConfBeforeDeleting();
                break;
            case URI_IS_CONF_BEFORE_SENDING:
                result = mUserSettings.getIsConfBeforeSending();
                break;
            case URI_IS_CONF_BEFORE_MOVING:
                result = mUserSettings.getIsConfBeforeMoving();
                break;
            case URI_IS_CONF_BEFORE_MARKING_SPAM:
                result = mUserSettings.getIsConfBeforeMarkingSpam();
                break;
            case URI_IS_ALLOW_UNDO_ACTIONS:
                result = mUserSettings.getIsAllowUndoActions();
                break;
            case URI_SET_LANGUAGE:
                // Language is read through the URI_SET_LANGUAGE code, the same code update uses to
                // parse an AppLanguage name.
                result = mUserSettings.getLanguage();
                break;
            case URI_F_NOTIFICATION_ACTION:
                result = mUserSettings.getFNotificationAction();
                break;
            case URI_S_NOTIFICATION_ACTION:
                result = mUserSettings.getSNotificationAction();
                break;
            case URI_T_NOTIFICATION_ACTION:
                result = mUserSettings.getTNotificationAction();
                break;
            case URI_RS_SWIPE_ACTION:
                result = mUserSettings.getRSSwipeAction();
                break;
            case URI_RL_SWIPE_ACTION:
                result = mUserSettings.getRLSwipeAction();
                break;
            case URI_LL_SWIPE_ACTION:
                result = mUserSettings.getLLSwipeAction();
                break;
            case URI_LS_SWIPE_ACTION:
                result = mUserSettings.getLSSwipeAction();
                break;
            case URI_DEFAULT_ACCOUNT:
                // The default account is returned as the email string from getDefaultAccountEmail.
                result = mUserSettings.getDefaultAccountEmail();
                break;
            case URI_PREFETCH_EMAILS:
                result = mUserSettings.getIsPrefetchEmails();
                break;
            case URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS:
                result = mUserSettings.getIsAutoDetectMissingAttachments();
                break;
            case URI_IS_AUTO_DETECT_HIGH_URGENCY:
                result = mUserSettings.getIsAutoDetectHighUrgency();
                break;
            case URI_IS_REQUEST_READ_RECEIPT:
                result = mUserSettings.getIsRequestReadReceipt();
                break;
            case URI_IS_SHOW_CC_BCC:
                result = mUserSettings.getIsShowCcBcc();
                break;
            case URI_IS_HIDE_TOP_HEADER_AND_COMPOSE:
                result = mUserSettings.getIsHideTopHeaderAndCompose();
                break;
            case URI_IS_HIDE_TOP_HEADER:
                result = mUserSettings.getIsHideTopHeader();
                break;
            case URI_AUTO_ADVANCE:
                result = mUserSettings.getAutoAdvance();
                break;
            case URI_SYNC_FREQUENCY:
                result = mUserSettings.getSyncFrequency();
                break;
            case URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT:
                result = mUserSettings.getIsSyncSettingsCustomizePerAccount();
                break;
            case URI_IS_HIDE_QUOTED_TEXT:
                result = mUserSettings.getIsHideQuotedText();
                break;
            case URI_IS_SHOW_BADGE_COUNTER:
                result = mUserSettings.getIsShowBadgeCounter();
                break;
            case URI_IS_ALL_ACCOUNT_BADGE_COUNTER:
                result = mUserSettings.getIsAllAccountBadgeCounter();
                break;
            case URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER:
                result = mUserSettings.getIsShowNewEmailOnlyBadgeCounter();
                break;
            case URI_DAY_TO_SYNC:
                // Days to sync comes from getDaysOfMailToSync, paired with the setter
                // setDaysOfMailToSyn in update.
                result = mUserSettings.getDaysOfMailToSync();
                break;
            case URI_IS_ALLOW_QUICK_REPLY_ACTIONS:
                result = mUserSettings.getIsAllowQuickReplyActions();
                break;
            case URI_IS_FINGERPRINT:
                result = mUserSettings.getIsFingerPrint();
                break;
            case URI_SIGNATURE_PER_ACCOUNT:
                result = mUserSettings.getIsSignaturePerAccount();
                break;
            case URI_IS_ALLOW_QUICK_RESPONSES:
                // The getter name is spelled getIsAllowQuickReseponses, matching
                // setIsAllowQuickReseponses in update, and it is called exactly as named.
                result = mUserSettings.getIsAllowQuickReseponses();
                break;
            case URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS:
                // Reached only through the is_costomize_per_acount_notifications path registered
                // above.
                result = mUserSettings.getIsCostomizePerAccountNotification();
                break;

            case URI_SIGNATURE_AUTO_INSERT:
                result = mUserSettings.getIsSignatureAutoInsert();
                break;
            case URI_IS_REQUEST_DELIVERY_RECEIPT:
                result = mUserSettings.getIsRequestDeliveryReceipt();
                break;
            case URI_UNDO_TIMER:
                result = mUserSettings.getUndoTimer();
                break;
            case URI_THEME:
                result = mUserSettings.getTheme();
                break;
        }
        // A single column named "Data". Callers can read it at index 0 or look it up with
        // getColumnIndex("Data").
        String[] columnNames = {"Data"};
        Object[] columnValues = {result};
        MatrixCursor cursor = new MatrixCursor(columnNames);
        // Exactly one row is always added, even when nothing matched. For example, querying an
        // unregistered path gives a cursor with getCount() equal to 1 and isNull(0) true. The row
        // needs one value to match the one column, or MatrixCursor.addRow throws.
        cursor.addRow(columnValues);
        // This class sets no notification URI on the cursor and calls no notifyChange in update.
        // Observers registered on these URIs are therefore not told of changes by this code.
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Settings are never created through insert. New values arrive only through update, and
        // this returns null for every URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // An unmatched URI falls through without touching any setting. Each matched case reads
        // KEY_DATA with the accessor for that setting's type and hands the result to one setter.
        switch (uriMatcher.match(uri)) {
            case URI_IS_SHOWING_NOTIFICATIONS:
                // getAsLong returns a Long from a stored Number, or parses a numeric String. It
                // gives null when the key is absent, and that null is passed on to the setter.
                mUserSettings.setIsShowingNotification(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATIONS:
                mUserSettings.setIsCostomizePerAccountNotification(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_PLAYING_NOTIFICATIONS_SOUND:
                mUserSettings.setIsPlayingNotificationSound(values.getAsLong(KEY_DATA));
                break;
            case URI_TONE_INCOMING_MESSAGES:
                // getAsString gives the stored value's string form, or null when KEY_DATA is
                // absent. The tone setter receives that directly.
                mUserSettings.setToneIncomingMessages(values.getAsString(KEY_DATA));
                break;
            case URI_TONE_OUTGOING_MESSAGES:
                mUserSettings.setToneOutgoingMessages(values.getAsString(KEY_DATA));
                break;
            case URI_LIGHT_COLOR:
                // Enum.valueOf throws IllegalArgumentException for a name that is not a constant
                // of the enum, and NullPointerException when getAsString returned null. Either
                // exception leaves this setting unchanged and propagates to the caller.
                mUserSettings.setLightColor(UserAppSettings.LightColorNotification.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_VIBRATE:
                mUserSettings.setVibrate(UserAppSettings.Vibration.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_IS_OPEN_LINKS_IN_BROWSER:
                mUserSettings.setIsOpenLinksInBrowser(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_BBC_MYSELF:
                mUserSettings.setIsBbcMyself(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_SAVE_PASSWORD:
                mUserSettings.setIsSavePassword(values.getAsLong(KEY_DATA));
                break;
            case URI_USER_LOGIN:
                mUserSettings.setUserLogin(values.getAsString(KEY_DATA));
                break;
            case URI_USER_PASSWORD:
                // The password is stored as the raw String from KEY_DATA, with no parsing or
                // conversion here.
                mUserSettings.setUserPassword(values.getAsString(KEY_DATA));
                break;
            case URI_IS_APP_LOCK:
                mUserSettings.setIsAppLock(values.getAsLong(KEY_DATA));
                break;
            case URI_USER_PIN:
                mUserSettings.setUserPin(values.getAsString(KEY_DATA));
                break;
            case URI_USER_AVATAR_SIZE:
                // The text must be an exact ContactImage constant name. The same valueOf rules
                // apply as for the light color.
                mUserSettings.setUserAvatarSize(UserAppSettings.ContactImage.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_USER_SNIPPETS_SIZE:
                mUserSettings.setUserSnippetsSize(UserAppSettings.Snippets.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_IS_SWIPE_ACTIONS:
                mUserSettings.setIsSwipeActions(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_AUTOFIT_MESSAGES:
                mUserSettings.setIsAutofitMessages(values.getAsLong(KEY_DATA));
                break;

            case URI_IS_CONF_BEFORE_DELETING:
                mUserSettings.setIsConfBeforeDeleting(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_CONF_BEFORE_SENDING:
                mUserSettings.setIsConfBeforeSending(values.getAsLong(KEY_DATA));
                break;

            case URI_IS_CONF_BEFORE_MOVING:
                mUserSettings.setIsConfBeforeMoving(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_CONF_BEFORE_MARKING_SPAM:
                mUserSettings.setIsConfBeforeMarkingSpam(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_ALLOW_UNDO_ACTIONS:
                mUserSettings.setIsAllowUndoActions(values.getAsLong(KEY_DATA));
                break;
            case URI_SET_DEFAULT_SETTINGS:
                // This case never reads values, so a caller may pass an empty or even null
                // ContentValues to reset every setting through setDefaultValue.
                mUserSettings.setDefaultValue();
                break;
            case URI_SET_LANGUAGE:
                mUserSettings.setLanguage(UserAppSettings.AppLanguage.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_F_NOTIFICATION_ACTION:
                mUserSettings.setFNotificationAction(values.getAsLong(KEY_DATA));
                break;
            case URI_S_NOTIFICATION_ACTION:
                mUserSettings.setSNotificationAction(values.getAsLong(KEY_DATA));
                break;
            case URI_T_NOTIFICATION_ACTION:
                mUserSettings.setTNotificationAction(values.getAsLong(KEY_DATA));
                break;
            case URI_RS_SWIPE_ACTION:
                // The same ActionSwipe.ActionName parsing is repeated for each of the four swipe
                // directions. An invalid name throws before the setter runs.
                mUserSettings.setRSSwipeAction(ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_RL_SWIPE_ACTION:
                mUserSettings.setRLSwipeAction(ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_LL_SWIPE_ACTION:
                mUserSettings.setLLSwipeAction(ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_LS_SWIPE_ACTION:
                mUserSettings.setLSSwipeAction(ActionSwipe.ActionName.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_DEFAULT_ACCOUNT:
                mUserSettings.setDefaultAccountEmail(values.getAsString(KEY_DATA));
                break;
            case URI_PREFETCH_EMAILS:
                mUserSettings.setIsPrefetchEmails(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_AUTO_DETECT_MISSING_ATTACHMENTS:
                mUserSettings.setIsAutoDetectMissingAttachments(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_AUTO_DETECT_HIGH_URGENCY:
                mUserSettings.setIsAutoDetectHighUrgency(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_REQUEST_READ_RECEIPT:
                mUserSettings.setIsRequestReadReceipt(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_SHOW_CC_BCC:
                mUserSettings.setIsShowCcBcc(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_HIDE_TOP_HEADER_AND_COMPOSE:
                mUserSettings.setIsHideTopHeaderAndCompose(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_HIDE_TOP_HEADER:
                mUserSettings.setIsHideTopHeader(values.getAsLong(KEY_DATA));
                break;
            case URI_AUTO_ADVANCE:
                mUserSettings.setAutoAdvance(UserAppSettings.AutoAdvance.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_SYNC_FREQUENCY:
                mUserSettings.setSyncFrequency(UserAppSettings.SyncFrequency.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT:
                // The setter for this flag is named without the Is prefix used by its getter.
                mUserSettings.setSyncSettingsCustomizePerAccount(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_HIDE_QUOTED_TEXT:
                mUserSettings.setIsHideQuotedText(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_SHOW_BADGE_COUNTER:
                mUserSettings.setIsShowBadgeCounter(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_ALL_ACCOUNT_BADGE_COUNTER:
                mUserSettings.setIsAllAccountBadgeCounter(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER:
                mUserSettings.setIsShowNewEmailOnlyBadgeCounter(values.getAsLong(KEY_DATA));
                break;
            case URI_DAY_TO_SYNC:
                // getAsInteger converts a stored Number or numeric String to Integer, and gives
                // null when KEY_DATA is absent.
                mUserSettings.setDaysOfMailToSyn(values.getAsInteger(KEY_DATA));
                break;

            case URI_IS_ALLOW_QUICK_REPLY_ACTIONS:
                mUserSettings.setIsAllowQuickReplyActions(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_FINGERPRINT:
                mUserSettings.setIsFingerPrint(values.getAsLong(KEY_DATA));
                break;
            case URI_SIGNATURE_PER_ACCOUNT:
                mUserSettings.setIsSignaturePerAccount(values.getAsLong(KEY_DATA));
                break;

            case URI_IS_ALLOW_QUICK_RESPONSES:
                mUserSettings.setIsAllowQuickReseponses(values.getAsLong(KEY_DATA));
                break;

            case URI_SIGNATURE_AUTO_INSERT:
                mUserSettings.setIsSignatureAutoInsert(values.getAsLong(KEY_DATA));
                break;
            case URI_IS_REQUEST_DELIVERY_RECEIPT:
                mUserSettings.setIsRequestDeliveryReceipt(values.getAsLong(KEY_DATA));
                break;
            case URI_UNDO_TIMER:
                // The undo timer and theme parse constant names of UserAppSettings.UndoTimer and
                // UserAppSettings.Theme, so the same exception rules apply as for the other
                // enum-backed settings.
                mUserSettings.setUndoTimer(UserAppSettings.UndoTimer.valueOf(values.getAsString(KEY_DATA)));
                break;
            case URI_THEME:
                mUserSettings.setTheme(UserAppSettings.Theme.valueOf(values.getAsString(KEY_DATA)));
                break;
        }
        // Always returns 0, whether or not a setting was written. The return value therefore tells
        // the caller nothing about which URI matched.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted for any URI, and the reported count is always 0.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
