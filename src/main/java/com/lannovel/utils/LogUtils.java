/*
 * Prefixes a string or a class's simple name to form log tags, and writes debug messages under the
 * bare prefix.
 */
package com.lannovel.utils;

import android.util.Log;

public class LogUtils {
    private static final String PREFIX = "Lannovel_";

    public static String makeLogTag(String str) {
        return PREFIX + str;
    }

    public static String makeLogTagFromClass(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static void log(String message) {
        Log.d(PREFIX, message);
    }
}
