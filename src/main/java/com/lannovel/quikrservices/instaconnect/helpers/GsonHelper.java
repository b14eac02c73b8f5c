/*
 * Static JSON conversion through one shared Gson instance, which Gson supports using from several
 * threads.
 */
package com.lannovel.quikrservices.instaconnect.helpers;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
