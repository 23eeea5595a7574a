/*
 * Formats a byte count as display text, dividing by 1024 until the rounded value fits the current
 * unit.
 */
package com.norlatra.ToolsAndConstants;

import java.util.Locale;

public class Utils {

    private static final String[] SIZE_UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * Bytes below 1024 as a whole number ("512 B"), larger sizes in binary units with one
     * decimal ("1.5 KB", "2.0 MB"). A value that would round to 1024.0 moves up a unit.
     */
    public static String getHumanReadableFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        double value = size / 1024.0;
        int unit = 0;
        // Tests the value as it will print: 1048575 bytes is 1023.999 KB, which rounds to 1024.0,
        // so it becomes 1.0 MB instead. TB is the last unit and takes every larger size.
        while (Math.round(value * 10) >= 10240 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, SIZE_UNITS[unit]);
    }
}
