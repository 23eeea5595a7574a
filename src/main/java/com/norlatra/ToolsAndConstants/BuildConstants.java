/*
 * Holds the build's fixed settings: feature switches, account type, device-id prefix,
 * content-provider authorities, MIME type suffixes, default language, locale, OAuth app ids, REST
 * endpoints and display strings. It also has two helpers that route build-specific UI needs to
 * shared code. The boolean and String fields are compile-time constants, so other classes copy
 * their values in when compiled and must be recompiled after a change. DEFAULT_VALUE_SET_LANGUAGE
 * is an enum value, so it is read at run time instead.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.content.Intent;

import com.norlatra.Activities.ComposerActivity;
import com.norlatra.R;
import com.norlatra.utils.Log;

public class BuildConstants {

    public static final boolean IS_ALL_FILTER_MODE = true;
    public static final boolean IS_ALLOW_LOGIN = false;
    public static final String ACCOUNT_TYPE = "com.bizmail";
    public static final String PREFIX_DEVICE_ID = "biz-";

    /**
     * These strings serve as content-provider authorities; a content URI built with one resolves
     * only if a provider is registered under exactly the same string.
     */
    public static final String DATA_BASE_AUTHORITY = "com.bizmail.ContentProviders.DataBaseContentProvider";
    public static final String APP_SETTINGS_AUTHORITY = "com.bizmail.ContentProviders.AppSettingsContentProvider";
    public static final String USER_SETTINGS_AUTHORITY = "com.bizmail.ContentProviders.UserSettingsContentProvider";


    public static final String MEDIA_FILE_CONTRACT_AUTHORITY ="com.bizmail.content.media";
    /**
     * The type strings begin with a slash, so on their own they are not complete MIME types and
     * need a type prefix in front of them.
     */
    public static final String MEDIA_FILE_CONTRACT_CONTENT_TYPE ="/vnd.com.bizmail.content.media";
    public static final String MEDIA_FILE_CONTRACT_MEDIA_COLUMNS_CONTENT_TYPE ="/vnd.com.bizmail.content.media_files";
    public static final String MEDIA_FILE_CONTRACT_MEDIA_COLUMNS_CONTENT_ITEM_TYPE ="/vnd.com.bizmail.content.media_files";



    public static final UserAppSettings.AppLanguage DEFAULT_VALUE_SET_LANGUAGE = UserAppSettings.AppLanguage.ENGLISH;


    public final static boolean IS_TELMEX_BUILD = true;

    public final static String COMPANY_NAME = "BIZMAIL";
    public static final String COUNTRY = "US";
    public static final String LOCALE = "en";

    public static final boolean IS_ACCES_M2W_CLOUD = true;
    public static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    public static final String DATE_STORE_RELEASE = "10-04-2017";
    public static final String VERSION_FOR_SERVER = "6";
    public static final String SAMPLE_GROUP_NAME = "Bizmail";
    public static final String SUPPORT_EMAIL = "help@service.example";

    public static final String O_AUTH_APP_ID = "24";
    public static final String O_AUTH_APP_ID_OUTLOOK = "23";
    public static final String OUTLOOK_CLIENT_ID = "YOUR_OUTLOOK_CLIENT_ID";

    public static final String RESTAPI = "https://rest.service.example/bizrestapiv8";
    public static final String SYNCAPI = "https://rest.service.example/bizsyncrestapiv8";
    public static final String IMAPRESTAPI = "https://rest.service.example/bizimaprestapiv8/imap";



    static {
        // Runs once, when the class is initialised; reading only the inlined constants does not
        // initialise the class, so this log line may never appear.
        Log.d("dev", "IS_BIZMAIL_BUILD");
    }

    /**
     * Sends the contact-us action to the composer's FAQ intent, so callers get a ready Intent
     * without knowing the target activity.
     */
    public static Intent prepareContactUsIntent(Context context) {
        return ComposerActivity.prepareIntentForFAQ(context);
    }

    /**
     * Reads the localized unread-filter label from string resources; a Context is needed because
     * resources are resolved per context and locale.
     */
    public static String getUnreadSceleton(Context context) {
        return context.getString(R.string.quickview_filter_unread);
    }

}
