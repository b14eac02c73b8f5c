/*
 * Small store for the saved locality and its user id, kept in the private "my_data"
 * SharedPreferences file.
 */
package com.lannovel.quikrservices.instaconnect.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class MyData {
    private final SharedPreferences prefs;

    private MyData(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("my_data", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all wrappers use the same preferences file, so the
     * values are shared.
     */
    public static MyData getInstance(Context context) {
        return new MyData(context);
    }

    public String getLocality() {
        return prefs.getString("locality", null);
    }

    public void setLocality(String locality) {
        // apply writes to disk in the background, while later reads see the new value at once.
        prefs.edit().putString("locality", locality).apply();
    }

    public long getLocalityUserId() {
        return prefs.getLong("locality_user_id", 0);
    }

    public void setLocalityUserId(long userId) {
        prefs.edit().putLong("locality_user_id", userId).apply();
    }
}
