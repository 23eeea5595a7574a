/*
 * Reads and writes app-wide settings in one private preferences file, each setting backed by a key
 * constant and a default constant. Getters pass the default straight to SharedPreferences, so
 * nothing is written until a setter runs; setters use apply(), which updates the in-memory values
 * at once and writes to disk in the background. Enum settings are read through getEnum and written
 * with name(). Every instance opens the same named file, so a value set through one instance is
 * read back by another in the same process, and no call order is needed beyond construction.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * User settings kept in SharedPreferences, so they outlast the process. Flags are longs holding 0
 * or 1; enum settings are stored by name. A setting never written, or reset by setDefaultValue(),
 * reads as its default.
 */
public class UserAppSettings {

    /**
     * Enum settings are stored as name(), so constants may be reordered or added freely, but
     * renaming or removing one makes getEnum throw for an old stored name.
     */
    public enum AppLanguage { ENGLISH, SPANISH, FRENCH, GERMAN }

    public enum LightColorNotification { NONE, WHITE, RED, GREEN, BLUE }

    public enum Vibration { NEVER, ALWAYS, ONLY_WHEN_SILENT }

    public enum ContactImage { NONE, SMALL, MEDIUM, LARGE }

    public enum Snippets { NONE, ONE_LINE, TWO_LINES, THREE_LINES }

    /**
     * Where the reader goes after the open message is deleted, archived or moved.
     */
    public enum AutoAdvance { NEWER, OLDER, LIST }

    /**
     * Stored by name like the other enums; no interval in minutes is kept or computed in this
     * class.
     */
    public enum SyncFrequency { PUSH, EVERY_15_MINUTES, EVERY_30_MINUTES, EVERY_HOUR, MANUAL }

    /**
     * The constants only name the delays; no seconds value is stored or derived here.
     */
    public enum UndoTimer { FIVE_SECONDS, TEN_SECONDS, TWENTY_SECONDS, THIRTY_SECONDS }

    public enum Theme { LIGHT, DARK }

    /**
     * Name of the preferences file; changing it leaves all stored settings behind and every getter
     * falls back to its default.
     */
    private static final String PREFERENCES_NAME = "user_app_settings";

    // Notifications
    private static final String IS_SHOWING_NOTIFICATION = "is_showing_notification";
    /**
     * Flag defaults use 1 for on and 0 for off.
     */
    private static final long DEFAULT_IS_SHOWING_NOTIFICATION = 1;
    private static final String IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATION = "is_customize_per_account_notification";
    private static final long DEFAULT_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATION = 0;
    private static final String IS_PLAYING_NOTIFICATION_SOUND = "is_playing_notification_sound";
    private static final long DEFAULT_IS_PLAYING_NOTIFICATION_SOUND = 1;
    private static final String TONE_INCOMING_MESSAGES = "tone_incoming_messages";
    /**
     * The default tone is the system default notification sound written as a URI string; Uri.parse
     * turns it back into a Uri.
     */
    private static final String DEFAULT_TONE_INCOMING_MESSAGES = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    private static final String TONE_OUTGOING_MESSAGES = "tone_outgoing_messages";
    private static final String DEFAULT_TONE_OUTGOING_MESSAGES = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    private static final String LIGHT_COLOR = "light_color";
    /**
     * Default WHITE rather than NONE.
     */
    private static final LightColorNotification DEFAULT_LIGHT_COLOR = LightColorNotification.WHITE;
    private static final String VIBRATE = "vibrate";
    private static final Vibration DEFAULT_VIBRATE = Vibration.ALWAYS;

    // Notification buttons, each holding the id of the action it runs
    private static final String F_NOTIFICATION_ACTION = "f_notification_action";
    /**
     * The three notification buttons default to action ids 0, 1 and 2, one different action each;
     * the ids are plain longs and nothing here checks their range.
     */
    private static final long DEFAULT_F_NOTIFICATION_ACTION = 0;
    private static final String S_NOTIFICATION_ACTION = "s_notification_action";
    private static final long DEFAULT_S_NOTIFICATION_ACTION = 1;
    private static final String T_NOTIFICATION_ACTION = "t_notification_action";
    private static final long DEFAULT_T_NOTIFICATION_ACTION = 2;

    // General
    private static final String LANGUAGE = "language";
    /**
     * Taken from BuildConstants rather than fixed in this class.
     */
    private static final AppLanguage DEFAULT_LANGUAGE = BuildConstants.DEFAULT_VALUE_SET_LANGUAGE;
    private static final String THEME = "theme";
    private static final Theme DEFAULT_THEME = Theme.LIGHT;
    private static final String IS_OPEN_LINKS_IN_BROWSER = "is_open_links_in_browser";
    private static final long DEFAULT_IS_OPEN_LINKS_IN_BROWSER = 1;
    private static final String IS_BBC_MYSELF = "is_bbc_myself";
    private static final long DEFAULT_IS_BBC_MYSELF = 0;
    private static final String DEFAULT_ACCOUNT_EMAIL = "default_account_email";
    private static final String DEFAULT_DEFAULT_ACCOUNT_EMAIL = "";

    // Login and app lock
    private static final String IS_SAVE_PASSWORD = "is_save_password";
    /**
     * Off by default; setDefaultValue() turns it back off and also drops any stored login and
     * password.
     */
    private static final long DEFAULT_IS_SAVE_PASSWORD = 0;
    private static final String USER_LOGIN = "user_login";
    private static final String DEFAULT_USER_LOGIN = "";
    private static final String USER_PASSWORD = "user_password";
    private static final String DEFAULT_USER_PASSWORD = "";
    private static final String IS_APP_LOCK = "is_app_lock";
    /**
     * App lock, PIN and fingerprint are three separate keys, so turning the lock off leaves a
     * stored PIN in place.
     */
    private static final long DEFAULT_IS_APP_LOCK = 0;
    private static final String USER_PIN = "user_pin";
    private static final String DEFAULT_USER_PIN = "";
    private static final String IS_FINGERPRINT = "is_fingerprint";
    private static final long DEFAULT_IS_FINGERPRINT = 0;

    // Message list and reading
    private static final String USER_AVATAR_SIZE = "user_avatar_size";
    private static final ContactImage DEFAULT_USER_AVATAR_SIZE = ContactImage.MEDIUM;
    private static final String USER_SNIPPETS_SIZE = "user_snippets_size";
    private static final Snippets DEFAULT_USER_SNIPPETS_SIZE = Snippets.TWO_LINES;
    private static final String IS_SWIPE_ACTIONS = "is_swipe_actions";
    private static final long DEFAULT_IS_SWIPE_ACTIONS = 1;
    private static final String RS_SWIPE_ACTION = "rs_swipe_action";
    /**
     * The four swipe slots each default to a different ActionName, all stored by name like the
     * other enums.
     */
    private static final ActionSwipe.ActionName DEFAULT_RS_SWIPE_ACTION = ActionSwipe.ActionName.READ_UNREAD;
    private static final String RL_SWIPE_ACTION = "rl_swipe_action";
    private static final ActionSwipe.ActionName DEFAULT_RL_SWIPE_ACTION = ActionSwipe.ActionName.FLAG;
    private static final String LL_SWIPE_ACTION = "ll_swipe_action";
    private static final ActionSwipe.ActionName DEFAULT_LL_SWIPE_ACTION = ActionSwipe.ActionName.DELETE;
    private static final String LS_SWIPE_ACTION = "ls_swipe_action";
    private static final ActionSwipe.ActionName DEFAULT_LS_SWIPE_ACTION = ActionSwipe.ActionName.ARCHIVE;
    private static final String IS_AUTOFIT_MESSAGES = "is_autofit_messages";
    private static final long DEFAULT_IS_AUTOFIT_MESSAGES = 1;
    private static final String IS_HIDE_QUOTED_TEXT = "is_hide_quoted_text";
    private static final long DEFAULT_IS_HIDE_QUOTED_TEXT = 1;
    private static final String IS_HIDE_TOP_HEADER = "is_hide_top_header";
    private static final long DEFAULT_IS_HIDE_TOP_HEADER = 0;
    private static final String IS_HIDE_TOP_HEADER_AND_COMPOSE = "is_hide_top_header_and_compose";
    private static final long DEFAULT_IS_HIDE_TOP_HEADER_AND_COMPOSE = 0;
    private static final String AUTO_ADVANCE = "auto_advance";
    private static final AutoAdvance DEFAULT_AUTO_ADVANCE = AutoAdvance.LIST;

    // Confirmations and undo
    private static final String IS_CONF_BEFORE_DELETING = "is_conf_before_deleting";
    /**
     * All four confirmations are off by default, while undo further down is on by default.
     */
    private static final long DEFAULT_IS_CONF_BEFORE_DELETING = 0;
    private static final String IS_CONF_BEFORE_SENDING = "is_conf_before_sending";
    private static final long DEFAULT_IS_CONF_BEFORE_SENDING = 0;
    private static final String IS_CONF_BEFORE_MOVING = "is_conf_before_moving";
    private static final long DEFAULT_IS_CONF_BEFORE_MOVING = 0;
    private static final String IS_CONF_BEFORE_MARKING_SPAM = "is_conf_before_marking_spam";
    private static final long DEFAULT_IS_CONF_BEFORE_MARKING_SPAM = 0;
    private static final String IS_ALLOW_UNDO_ACTIONS = "is_allow_undo_actions";
    private static final long DEFAULT_IS_ALLOW_UNDO_ACTIONS = 1;
    private static final String UNDO_TIMER = "undo_timer";
    /**
     * Default is the shortest of the four delays.
     */
    private static final UndoTimer DEFAULT_UNDO_TIMER = UndoTimer.FIVE_SECONDS;

    // Composing
    private static final String IS_ALLOW_QUICK_REPLY_ACTIONS = "is_allow_quick_reply_actions";
    private static final long DEFAULT_IS_ALLOW_QUICK_REPLY_ACTIONS = 1;
    private static final String IS_ALLOW_QUICK_RESPONSES = "is_allow_quick_responses";
    private static final long DEFAULT_IS_ALLOW_QUICK_RESPONSES = 1;
    private static final String IS_AUTO_DETECT_MISSING_ATTACHMENTS = "is_auto_detect_missing_attachments";
    private static final long DEFAULT_IS_AUTO_DETECT_MISSING_ATTACHMENTS = 1;
    private static final String IS_AUTO_DETECT_HIGH_URGENCY = "is_auto_detect_high_urgency";
    private static final long DEFAULT_IS_AUTO_DETECT_HIGH_URGENCY = 1;
    private static final String IS_REQUEST_READ_RECEIPT = "is_request_read_receipt";
    /**
     * Read and delivery receipts default to off; every other composing flag except show cc/bcc and
     * per-account signature defaults to on.
     */
    private static final long DEFAULT_IS_REQUEST_READ_RECEIPT = 0;
    private static final String IS_REQUEST_DELIVERY_RECEIPT = "is_request_delivery_receipt";
    private static final long DEFAULT_IS_REQUEST_DELIVERY_RECEIPT = 0;
    private static final String IS_SHOW_CC_BCC = "is_show_cc_bcc";
    private static final long DEFAULT_IS_SHOW_CC_BCC = 0;
    private static final String IS_SIGNATURE_PER_ACCOUNT = "is_signature_per_account";
    private static final long DEFAULT_IS_SIGNATURE_PER_ACCOUNT = 0;
    private static final String IS_SIGNATURE_AUTO_INSERT = "is_signature_auto_insert";
    private static final long DEFAULT_IS_SIGNATURE_AUTO_INSERT = 1;

    // Sync
    private static final String IS_PREFETCH_EMAILS = "is_prefetch_emails";
    private static final long DEFAULT_IS_PREFETCH_EMAILS = 1;
    private static final String SYNC_FREQUENCY = "sync_frequency";
    /**
     * PUSH is both the first SyncFrequency constant and the default.
     */
    private static final SyncFrequency DEFAULT_SYNC_FREQUENCY = SyncFrequency.PUSH;
    private static final String IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT = "is_sync_settings_customize_per_account";
    private static final long DEFAULT_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT = 0;
    private static final String DAYS_OF_MAIL_TO_SYNC = "days_of_mail_to_sync";
    /**
     * Stored with putInt and read with getInt, unlike the long flags; reading a key with another
     * type than it was written with throws ClassCastException.
     */
    private static final int DEFAULT_DAYS_OF_MAIL_TO_SYNC = 30;

    // Badge counter
    private static final String IS_SHOW_BADGE_COUNTER = "is_show_badge_counter";
    private static final long DEFAULT_IS_SHOW_BADGE_COUNTER = 1;
    private static final String IS_ALL_ACCOUNT_BADGE_COUNTER = "is_all_account_badge_counter";
    private static final long DEFAULT_IS_ALL_ACCOUNT_BADGE_COUNTER = 1;
    private static final String IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER = "is_show_new_email_only_badge_counter";
    private static final long DEFAULT_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER = 0;

    private SharedPreferences m_preferences;

    public UserAppSettings(Context context) {
        // MODE_PRIVATE limits the file to this app.
        m_preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Resets every setting to its default: a setting never written reads as its default.
     */
    public void setDefaultValue() {
        // clear() drops every key in the file, including login, password and PIN, so each getter
        // then returns its default constant; apply() makes this visible at once and writes in the
        // background.
        m_preferences.edit().clear().apply();
    }

    public long getIsShowingNotification() {
        // Key absent: returns 1, so notifications read as on before the setting is ever changed.
        return m_preferences.getLong(IS_SHOWING_NOTIFICATION, DEFAULT_IS_SHOWING_NOTIFICATION);
    }

    public void setIsShowingNotification(long value) {
        // apply() returns before the disk write, and a getter called right after already sees the
        // new value.
        m_preferences.edit().putLong(IS_SHOWING_NOTIFICATION, value).apply();
    }

    public long getIsCostomizePerAccountNotification() {
        return m_preferences.getLong(IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATION, DEFAULT_IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATION);
    }

    public void setIsCostomizePerAccountNotification(long value) {
        m_preferences.edit().putLong(IS_CUSTOMIZE_PER_ACCOUNT_NOTIFICATION, value).apply();
    }

    public long getIsPlayingNotificationSound() {
        return m_preferences.getLong(IS_PLAYING_NOTIFICATION_SOUND, DEFAULT_IS_PLAYING_NOTIFICATION_SOUND);
    }

    public void setIsPlayingNotificationSound(long value) {
        m_preferences.edit().putLong(IS_PLAYING_NOTIFICATION_SOUND, value).apply();
    }

    public String getToneIncomingMessages() {
        // Returns the default tone only while the key is absent; setToneIncomingMessages(null)
        // removes the key, since putString with null acts as remove, so the default comes back.
        return m_preferences.getString(TONE_INCOMING_MESSAGES, DEFAULT_TONE_INCOMING_MESSAGES);
    }

    public void setToneIncomingMessages(String value) {
        m_preferences.edit().putString(TONE_INCOMING_MESSAGES, value).apply();
    }

    public String getToneOutgoingMessages() {
        // Same default as the incoming tone, but the two keys are set and reset independently.
        return m_preferences.getString(TONE_OUTGOING_MESSAGES, DEFAULT_TONE_OUTGOING_MESSAGES);
    }

    public void setToneOutgoingMessages(String value) {
        m_preferences.edit().putString(TONE_OUTGOING_MESSAGES, value).apply();
    }

    public LightColorNotification getLightColor() {
        // No key yet: getEnum reads "WHITE" and returns WHITE.
        return getEnum(LIGHT_COLOR, DEFAULT_LIGHT_COLOR);
    }

    public void setLightColor(LightColorNotification value) {
        // name() throws NullPointerException on a null value, so unlike the string setters this
        // cannot reset the key.
        m_preferences.edit().putString(LIGHT_COLOR, value.name()).apply();
    }

    public Vibration getVibrate() {
        // Example: after setVibrate(ONLY_WHEN_SILENT) the key holds "ONLY_WHEN_SILENT" and this
        // returns that constant.
        return getEnum(VIBRATE, DEFAULT_VIBRATE);
    }

    public void setVibrate(Vibration value) {
        m_preferences.edit().putString(VIBRATE, value.name()).apply();
    }

    public long getFNotificationAction() {
        // Returns 0 until set; the stored number comes back as is, with no range check.
        return m_preferences.getLong(F_NOTIFICATION_ACTION, DEFAULT_F_NOTIFICATION_ACTION);
    }

    public void setFNotificationAction(long value) {
        m_preferences.edit().putLong(F_NOTIFICATION_ACTION, value).apply();
    }

    public long getSNotificationAction() {
        return m_preferences.getLong(S_NOTIFICATION_ACTION, DEFAULT_S_NOTIFICATION_ACTION);
    }

    public void setSNotificationAction(long value) {
        m_preferences.edit().putLong(S_NOTIFICATION_ACTION, value).apply();
    }

    public long getTNotificationAction() {
        return m_preferences.getLong(T_NOTIFICATION_ACTION, DEFAULT_T_NOTIFICATION_ACTION);
    }

    public void setTNotificationAction(long value) {
        m_preferences.edit().putLong(T_NOTIFICATION_ACTION, value).apply();
    }

    public AppLanguage getLanguage() {
        // With no key set, returns BuildConstants.DEFAULT_VALUE_SET_LANGUAGE.
        return getEnum(LANGUAGE, DEFAULT_LANGUAGE);
    }

    public void setLanguage(AppLanguage value) {
        m_preferences.edit().putString(LANGUAGE, value.name()).apply();
    }

    public Theme getTheme() {
        // LIGHT until setTheme stores another name.
        return getEnum(THEME, DEFAULT_THEME);
    }

    public void setTheme(Theme value) {
        m_preferences.edit().putString(THEME, value.name()).apply();
    }

    public long getIsOpenLinksInBrowser() {
        return m_preferences.getLong(IS_OPEN_LINKS_IN_BROWSER, DEFAULT_IS_OPEN_LINKS_IN_BROWSER);
    }

    public void setIsOpenLinksInBrowser(long value) {
        m_preferences.edit().putLong(IS_OPEN_LINKS_IN_BROWSER, value).apply();
    }

    public long getIsBbcMyself() {
        return m_preferences.getLong(IS_BBC_MYSELF, DEFAULT_IS_BBC_MYSELF);
    }

    public void setIsBbcMyself(long value) {
        m_preferences.edit().putLong(IS_BBC_MYSELF, value).apply();
    }

    public String getDefaultAccountEmail() {
        return m_preferences.getString(DEFAULT_ACCOUNT_EMAIL, DEFAULT_DEFAULT_ACCOUNT_EMAIL);
    }

    public void setDefaultAccountEmail(String value) {
        // putString with null removes the key, so the getter then returns its default again.
        m_preferences.edit().putString(DEFAULT_ACCOUNT_EMAIL, value).apply();
    }

    public long getIsSavePassword() {
        return m_preferences.getLong(IS_SAVE_PASSWORD, DEFAULT_IS_SAVE_PASSWORD);
    }

    public void setIsSavePassword(long value) {
        m_preferences.edit().putLong(IS_SAVE_PASSWORD, value).apply();
    }

    public String getUserLogin() {
        return m_preferences.getString(USER_LOGIN, DEFAULT_USER_LOGIN);
    }

    public void setUserLogin(String value) {
        m_preferences.edit().putString(USER_LOGIN, value).apply();
    }

    public String getUserPassword() {
        return m_preferences.getString(USER_PASSWORD, DEFAULT_USER_PASSWORD);
    }

    public void setUserPassword(String value) {
        m_preferences.edit().putString(USER_PASSWORD, value).apply();
    }

    public long getIsAppLock() {
        return m_preferences.getLong(IS_APP_LOCK, DEFAULT_IS_APP_LOCK);
    }

    public void setIsAppLock(long value) {
        m_preferences.edit().putLong(IS_APP_LOCK, value).apply();
    }

    /**
     * The PIN is kept as a string, so leading zeros such as "0042" survive.
     */
    public String getUserPin() {
        return m_preferences.getString(USER_PIN, DEFAULT_USER_PIN);
    }

    public void setUserPin(String value) {
        m_preferences.edit().putString(USER_PIN, value).apply();
    }

    public long getIsFingerPrint() {
        return m_preferences.getLong(IS_FINGERPRINT, DEFAULT_IS_FINGERPRINT);
    }

    public void setIsFingerPrint(long value) {
        m_preferences.edit().putLong(IS_FINGERPRINT, value).apply();
    }

    public ContactImage getUserAvatarSize() {
        return getEnum(USER_AVATAR_SIZE, DEFAULT_USER_AVATAR_SIZE);
    }

    public void setUserAvatarSize(ContactImage value) {
        m_preferences.edit().putString(USER_AVATAR_SIZE, value.name()).apply();
    }

    public Snippets getUserSnippetsSize() {
        return getEnum(USER_SNIPPETS_SIZE, DEFAULT_USER_SNIPPETS_SIZE);
    }

    public void setUserSnippetsSize(Snippets value) {
        m_preferences.edit().putString(USER_SNIPPETS_SIZE, value.name()).apply();
    }

    /**
     * Flag for swiping as a whole; the four slot settings keep their values whatever this holds.
     */
    public long getIsSwipeActions() {
        return m_preferences.getLong(IS_SWIPE_ACTIONS, DEFAULT_IS_SWIPE_ACTIONS);
    }

    public void setIsSwipeActions(long value) {
        m_preferences.edit().putLong(IS_SWIPE_ACTIONS, value).apply();
    }

    public ActionSwipe.ActionName getRSSwipeAction() {
        // Default READ_UNREAD; the RS, RL, LL and LS slots are four separate keys, so two slots
        // can hold the same action.
        return getEnum(RS_SWIPE_ACTION, DEFAULT_RS_SWIPE_ACTION);
    }

    public void setRSSwipeAction(ActionSwipe.ActionName value) {
        m_preferences.edit().putString(RS_SWIPE_ACTION, value.name()).apply();
    }

    public ActionSwipe.ActionName getRLSwipeAction() {
        return getEnum(RL_SWIPE_ACTION, DEFAULT_RL_SWIPE_ACTION);
    }

    public void setRLSwipeAction(ActionSwipe.ActionName value) {
        m_preferences.edit().putString(RL_SWIPE_ACTION, value.name()).apply();
    }

    public ActionSwipe.ActionName getLLSwipeAction() {
        return getEnum(LL_SWIPE_ACTION, DEFAULT_LL_SWIPE_ACTION);
    }

    public void setLLSwipeAction(ActionSwipe.ActionName value) {
        m_preferences.edit().putString(LL_SWIPE_ACTION, value.name()).apply();
    }

    public ActionSwipe.ActionName getLSSwipeAction() {
        return getEnum(LS_SWIPE_ACTION, DEFAULT_LS_SWIPE_ACTION);
    }

    public void setLSSwipeAction(ActionSwipe.ActionName value) {
        m_preferences.edit().putString(LS_SWIPE_ACTION, value.name()).apply();
    }

    public long getIsAutofitMessages() {
        // On by default, like hiding quoted text.
        return m_preferences.getLong(IS_AUTOFIT_MESSAGES, DEFAULT_IS_AUTOFIT_MESSAGES);
    }

    public void setIsAutofitMessages(long value) {
        m_preferences.edit().putLong(IS_AUTOFIT_MESSAGES, value).apply();
    }

    public long getIsHideQuotedText() {
        return m_preferences.getLong(IS_HIDE_QUOTED_TEXT, DEFAULT_IS_HIDE_QUOTED_TEXT);
    }

    public void setIsHideQuotedText(long value) {
        m_preferences.edit().putLong(IS_HIDE_QUOTED_TEXT, value).apply();
    }

    public long getIsHideTopHeader() {
        return m_preferences.getLong(IS_HIDE_TOP_HEADER, DEFAULT_IS_HIDE_TOP_HEADER);
    }

    public void setIsHideTopHeader(long value) {
        m_preferences.edit().putLong(IS_HIDE_TOP_HEADER, value).apply();
    }

    /**
     * Separate key from IS_HIDE_TOP_HEADER; setting one does not change the other.
     */
    public long getIsHideTopHeaderAndCompose() {
        return m_preferences.getLong(IS_HIDE_TOP_HEADER_AND_COMPOSE, DEFAULT_IS_HIDE_TOP_HEADER_AND_COMPOSE);
    }

    public void setIsHideTopHeaderAndCompose(long value) {
        m_preferences.edit().putLong(IS_HIDE_TOP_HEADER_AND_COMPOSE, value).apply();
    }

    public AutoAdvance getAutoAdvance() {
        return getEnum(AUTO_ADVANCE, DEFAULT_AUTO_ADVANCE);
    }

    public void setAutoAdvance(AutoAdvance value) {
        m_preferences.edit().putString(AUTO_ADVANCE, value.name()).apply();
    }

    public long getIsConfBeforeDeleting() {
        return m_preferences.getLong(IS_CONF_BEFORE_DELETING, DEFAULT_IS_CONF_BEFORE_DELETING);
    }

    public void setIsConfBeforeDeleting(long value) {
        m_preferences.edit().putLong(IS_CONF_BEFORE_DELETING, value).apply();
    }

    public long getIsConfBeforeSending() {
        return m_preferences.getLong(IS_CONF_BEFORE_SENDING, DEFAULT_IS_CONF_BEFORE_SENDING);
    }

    public void setIsConfBeforeSending(long value) {
        m_preferences.edit().putLong(IS_CONF_BEFORE_SENDING, value).apply();
    }

    public long getIsConfBeforeMoving() {
        return m_preferences.getLong(IS_CONF_BEFORE_MOVING, DEFAULT_IS_CONF_BEFORE_MOVING);
    }

    public void setIsConfBeforeMoving(long value) {
        m_preferences.edit().putLong(IS_CONF_BEFORE_MOVING, value).apply();
    }

    public long getIsConfBeforeMarkingSpam() {
        return m_preferences.getLong(IS_CONF_BEFORE_MARKING_SPAM, DEFAULT_IS_CONF_BEFORE_MARKING_SPAM);
    }

    public void setIsConfBeforeMarkingSpam(long value) {
        m_preferences.edit().putLong(IS_CONF_BEFORE_MARKING_SPAM, value).apply();
    }

    public long getIsAllowUndoActions() {
        return m_preferences.getLong(IS_ALLOW_UNDO_ACTIONS, DEFAULT_IS_ALLOW_UNDO_ACTIONS);
    }

    public void setIsAllowUndoActions(long value) {
        m_preferences.edit().putLong(IS_ALLOW_UNDO_ACTIONS, value).apply();
    }

    /**
     * The undo delay is kept even while undo actions are off, since the two are independent keys.
     */
    public UndoTimer getUndoTimer() {
        return getEnum(UNDO_TIMER, DEFAULT_UNDO_TIMER);
    }

    public void setUndoTimer(UndoTimer value) {
        m_preferences.edit().putString(UNDO_TIMER, value.name()).apply();
    }

    public long getIsAllowQuickReplyActions() {
        return m_preferences.getLong(IS_ALLOW_QUICK_REPLY_ACTIONS, DEFAULT_IS_ALLOW_QUICK_REPLY_ACTIONS);
    }

    public void setIsAllowQuickReplyActions(long value) {
        m_preferences.edit().putLong(IS_ALLOW_QUICK_REPLY_ACTIONS, value).apply();
    }

    public long getIsAllowQuickReseponses() {
        return m_preferences.getLong(IS_ALLOW_QUICK_RESPONSES, DEFAULT_IS_ALLOW_QUICK_RESPONSES);
    }

    public void setIsAllowQuickReseponses(long value) {
        m_preferences.edit().putLong(IS_ALLOW_QUICK_RESPONSES, value).apply();
    }

    public long getIsAutoDetectMissingAttachments() {
        return m_preferences.getLong(IS_AUTO_DETECT_MISSING_ATTACHMENTS, DEFAULT_IS_AUTO_DETECT_MISSING_ATTACHMENTS);
    }

    public void setIsAutoDetectMissingAttachments(long value) {
        m_preferences.edit().putLong(IS_AUTO_DETECT_MISSING_ATTACHMENTS, value).apply();
    }

    public long getIsAutoDetectHighUrgency() {
        return m_preferences.getLong(IS_AUTO_DETECT_HIGH_URGENCY, DEFAULT_IS_AUTO_DETECT_HIGH_URGENCY);
    }

    public void setIsAutoDetectHighUrgency(long value) {
        m_preferences.edit().putLong(IS_AUTO_DETECT_HIGH_URGENCY, value).apply();
    }

    public long getIsRequestReadReceipt() {
        return m_preferences.getLong(IS_REQUEST_READ_RECEIPT, DEFAULT_IS_REQUEST_READ_RECEIPT);
    }

    public void setIsRequestReadReceipt(long value) {
        m_preferences.edit().putLong(IS_REQUEST_READ_RECEIPT, value).apply();
    }

    public long getIsRequestDeliveryReceipt() {
        return m_preferences.getLong(IS_REQUEST_DELIVERY_RECEIPT, DEFAULT_IS_REQUEST_DELIVERY_RECEIPT);
    }

    public void setIsRequestDeliveryReceipt(long value) {
        m_preferences.edit().putLong(IS_REQUEST_DELIVERY_RECEIPT, value).apply();
    }

    public long getIsShowCcBcc() {
        return m_preferences.getLong(IS_SHOW_CC_BCC, DEFAULT_IS_SHOW_CC_BCC);
    }

    public void setIsShowCcBcc(long value) {
        m_preferences.edit().putLong(IS_SHOW_CC_BCC, value).apply();
    }

    public long getIsSignaturePerAccount() {
        return m_preferences.getLong(IS_SIGNATURE_PER_ACCOUNT, DEFAULT_IS_SIGNATURE_PER_ACCOUNT);
    }

    public void setIsSignaturePerAccount(long value) {
        m_preferences.edit().putLong(IS_SIGNATURE_PER_ACCOUNT, value).apply();
    }

    public long getIsSignatureAutoInsert() {
        // The only signature flag on by default; per-account signatures are off.
        return m_preferences.getLong(IS_SIGNATURE_AUTO_INSERT, DEFAULT_IS_SIGNATURE_AUTO_INSERT);
    }

    public void setIsSignatureAutoInsert(long value) {
        m_preferences.edit().putLong(IS_SIGNATURE_AUTO_INSERT, value).apply();
    }

    public long getIsPrefetchEmails() {
        // Prefetch is on by default.
        return m_preferences.getLong(IS_PREFETCH_EMAILS, DEFAULT_IS_PREFETCH_EMAILS);
    }

    public void setIsPrefetchEmails(long value) {
        m_preferences.edit().putLong(IS_PREFETCH_EMAILS, value).apply();
    }

    public SyncFrequency getSyncFrequency() {
        return getEnum(SYNC_FREQUENCY, DEFAULT_SYNC_FREQUENCY);
    }

    public void setSyncFrequency(SyncFrequency value) {
        m_preferences.edit().putString(SYNC_FREQUENCY, value.name()).apply();
    }

    public long getIsSyncSettingsCustomizePerAccount() {
        return m_preferences.getLong(IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT, DEFAULT_IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT);
    }

    /**
     * Writes the same key that getIsSyncSettingsCustomizePerAccount reads.
     */
    public void setSyncSettingsCustomizePerAccount(long value) {
        m_preferences.edit().putLong(IS_SYNC_SETTINGS_CUSTOMIZE_PER_ACCOUNT, value).apply();
    }

    public int getDaysOfMailToSync() {
        // Default 30; any int, including 0 or a negative number, is returned as stored.
        return m_preferences.getInt(DAYS_OF_MAIL_TO_SYNC, DEFAULT_DAYS_OF_MAIL_TO_SYNC);
    }

    public void setDaysOfMailToSyn(int value) {
        // Writes with putInt to match getInt in getDaysOfMailToSync; writing this key with putLong
        // would make that read throw.
        m_preferences.edit().putInt(DAYS_OF_MAIL_TO_SYNC, value).apply();
    }

    /**
     * The three badge flags default to on, on and off, and nothing here makes one depend on
     * another.
     */
    public long getIsShowBadgeCounter() {
        return m_preferences.getLong(IS_SHOW_BADGE_COUNTER, DEFAULT_IS_SHOW_BADGE_COUNTER);
    }

    public void setIsShowBadgeCounter(long value) {
        m_preferences.edit().putLong(IS_SHOW_BADGE_COUNTER, value).apply();
    }

    public long getIsAllAccountBadgeCounter() {
        return m_preferences.getLong(IS_ALL_ACCOUNT_BADGE_COUNTER, DEFAULT_IS_ALL_ACCOUNT_BADGE_COUNTER);
    }

    public void setIsAllAccountBadgeCounter(long value) {
        m_preferences.edit().putLong(IS_ALL_ACCOUNT_BADGE_COUNTER, value).apply();
    }

    public long getIsShowNewEmailOnlyBadgeCounter() {
        return m_preferences.getLong(IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER, DEFAULT_IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER);
    }

    public void setIsShowNewEmailOnlyBadgeCounter(long value) {
        m_preferences.edit().putLong(IS_SHOW_NEW_EMAIL_ONLY_BADGE_COUNTER, value).apply();
    }

    /**
     * Reads an enum stored by name, or the default when the setting was never written.
     */
    private <T extends Enum<T>> T getEnum(String key, T defaultValue) {
        // getDeclaringClass() gives the enum type even for a constant with its own body, where
        // getClass() would give an anonymous subclass. Example: with no key, getString returns
        // "ALWAYS" and valueOf gives Vibration.ALWAYS. A stored name that matches no constant
        // makes valueOf throw IllegalArgumentException, and a key holding a non-string throws
        // ClassCastException.
        return Enum.valueOf(defaultValue.getDeclaringClass(), m_preferences.getString(key, defaultValue.name()));
    }
}
