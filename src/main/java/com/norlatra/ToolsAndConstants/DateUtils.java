/*
 * Turns an epoch time in milliseconds into strings shaped by the device's locale and date and time
 * settings, one call for the date part and one for the time part.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Formats message times in the user's date and time formats.
 */
public class DateUtils {

    /**
     * The date alone, e.g. "12/16/2026".
     */
    public static String getDateWithoutTime(Context context, long millis) {
        return DateFormat.getDateFormat(context).format(new Date(millis));
    }

    /**
     * The time of day of the date, e.g. "6:35 AM", written after getDateWithoutTime.
     */
    public static String getDateWithTime(Context context, long millis) {
        // getTimeFormat follows the device's 12- or 24-hour setting, so the same millis can give
        // "18:35".
        return DateFormat.getTimeFormat(context).format(new Date(millis));
    }
}
