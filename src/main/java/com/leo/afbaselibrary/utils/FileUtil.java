/*
 * Turns a byte count into a readable size by dividing by 1024 for each unit step.
 */
package com.leo.afbaselibrary.utils;

import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Readable size, e.g. 1536 gives "1.5 KB".
     */
    public static String convertFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // GB is the largest unit, so 2048 GB prints as "2048.0 GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Under 1024 bytes the count stays exact, e.g. 1023 gives "1023 B".
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
