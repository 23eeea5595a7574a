/*
 * Wraps one private SharedPreferences file named app_settings, which the constructor opens, with a
 * getter and a setter for each key. Setters save with apply, which updates the in-memory copy at
 * once and writes to disk asynchronously, so a getter called right after a setter already sees the
 * new value. The keys cover a contacts permission state, GCM device ids, a badge count, logs, a
 * logout marker and the stored database version.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide values kept in SharedPreferences, so they outlast the process. Each getter returns the
 * type its setter stores, or the setting's default when it was never written.
 */
public class AppSettings {

    private static final String PREFERENCES_NAME = "app_settings";

    /**
     * These strings are the stored key names; renaming one would leave any value already kept
     * under the old name unread.
     */
    private static final String SYNC_CONTACTS_PERMISSION_STATE = "sync_contacts_permission_state";
    private static final String GCM_DEVICE_ID = "gcm_device_id";
    private static final String REGISTERED_GCM_DEVICE_ID = "registered_gcm_device_id";
    private static final String REGISTER_GCM_DEVICE_ID = "register_gcm_device_id";
    private static final String BADGE_COUNT = "badge_count";
    private static final String LOG = "log";
    private static final String NUM_LOG = "num_log";
    private static final String LOGOUT_OCCURRED_EXTERNALLY = "logout_occurred_externally";
    private static final String CURRENT_DB_VERSION = "current_db_version";

    /**
     * Reading a key with a getter of a different type than the one used to store it throws
     * ClassCastException, so each getter and setter pair must use the same type.
     */
    private SharedPreferences m_preferences;

    public AppSettings(Context context) {
        // Every instance opens the same named file, whatever context it is given, so all instances
        // share the same values.
        m_preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public Integer getSyncContactsPermissionState() {
        // Returns 0 when never written; the int is boxed into the Integer.
        return m_preferences.getInt(SYNC_CONTACTS_PERMISSION_STATE, 0);
    }

    public void setSyncContactsPermissionState(Integer nState) {
        m_preferences.edit().putInt(SYNC_CONTACTS_PERMISSION_STATE, nState).apply();
    }

    public String getGCMDeviceId() {
        // An empty string means no id has been stored.
        return m_preferences.getString(GCM_DEVICE_ID, "");
    }

    public void setGCMDeviceId(String sDeviceId) {
        m_preferences.edit().putString(GCM_DEVICE_ID, sDeviceId).apply();
    }

    public String getRegisteredGCMDeviceId() {
        return m_preferences.getString(REGISTERED_GCM_DEVICE_ID, "");
    }

    public void setRegisteredGCMDeviceId(String sDeviceId) {
        m_preferences.edit().putString(REGISTERED_GCM_DEVICE_ID, sDeviceId).apply();
    }

    public boolean getRegisterGCMDeviceId() {
        // Returns false until written.
        return m_preferences.getBoolean(REGISTER_GCM_DEVICE_ID, false);
    }

    public void setRegisterGCMDeviceId(boolean bRegister) {
        m_preferences.edit().putBoolean(REGISTER_GCM_DEVICE_ID, bRegister).apply();
    }

    public Integer getBadgeCount() {
        return m_preferences.getInt(BADGE_COUNT, 0);
    }

    public void setBadgeCount(Integer nCount) {
        m_preferences.edit().putInt(BADGE_COUNT, nCount).apply();
    }

    public String getLog() {
        return m_preferences.getString(LOG, "");
    }

    public void setLog(String sLog) {
        m_preferences.edit().putString(LOG, sLog).apply();
    }

    /**
     * Each numeric key keeps its own log, stored under "log_" followed by the key.
     */
    public String getLog(long nKey) {
        // For example, key 7 reads "log_7", which is separate from the plain "log" key that
        // getLog() uses.
        return m_preferences.getString(LOG + "_" + nKey, "");
    }

    public void setLog(String sLog, long nKey) {
        m_preferences.edit().putString(LOG + "_" + nKey, sLog).apply();
    }

    public long getNumLog() {
        // Returns 0 until written.
        return m_preferences.getLong(NUM_LOG, 0);
    }

    public void setNumLog(long nNumLog) {
        m_preferences.edit().putLong(NUM_LOG, nNumLog).apply();
    }

    public int isLogoutOccurredExternally() {
        // The value is an int rather than a boolean, and it is 0 when never written.
        return m_preferences.getInt(LOGOUT_OCCURRED_EXTERNALLY, 0);
    }

    public void setIsLogoutOccurredExternally(int nIsLogoutOccurred) {
        m_preferences.edit().putInt(LOGOUT_OCCURRED_EXTERNALLY, nIsLogoutOccurred).apply();
    }

    public long getCurrentDBVersion() {
        // Returns 0 when no version has been stored.
        return m_preferences.getLong(CURRENT_DB_VERSION, 0);
    }

    public void setCurrentDBVersion(long nVersion) {
        m_preferences.edit().putLong(CURRENT_DB_VERSION, nVersion).apply();
    }
}
