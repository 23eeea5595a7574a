/*
 * Routes the app's debug and error logging through one class, passing tag, message and throwable
 * on unchanged to android.util.Log.
 */
package com.norlatra.utils;

/**
 * The app's log calls, handed on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        android.util.Log.d(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
