/*
 * Stores the application context in a static field when the process starts, so code that is given
 * no context, such as AccountEngine, can reach it; the field is null until onCreate runs.
 */
package com.norlatra;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the parts that are handed none, such as AccountEngine and
 * BasicsNetworkWrapper.
 */
public class MailApplication extends Application {

    private static Context s_appContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        s_appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return s_appContext;
    }
}
