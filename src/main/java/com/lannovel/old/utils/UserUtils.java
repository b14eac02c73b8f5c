/*
 * Reads and writes the user's id and contact details in the user_prefs SharedPreferences, opened
 * through the application context on every call.
 */
package com.lannovel.old.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannovel.LannovelApplication;

public class UserUtils {

    /**
     * Needs LannovelApplication.onCreate to have run first, since that is what sets the context.
     */
    private static SharedPreferences prefs() {
        return LannovelApplication.context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public static long getUserId() {
        // A missing value comes back as 0 here and as the empty string in the other getters.
        return prefs().getLong("user_id", 0);
    }

    public static String getUserName() {
        return prefs().getString("user_name", "");
    }

    public static String getUserMobile() {
        return prefs().getString("user_mobile", "");
    }

    public static String getUserEmail() {
        return prefs().getString("user_email", "");
    }

    public static void setUserContactInfo(String name, String mobile, String email) {
        // apply writes to disk in the background, but later getters already see the new values.
        prefs().edit().putString("user_name", name).putString("user_mobile", mobile).putString("user_email", email).apply();
    }
}
