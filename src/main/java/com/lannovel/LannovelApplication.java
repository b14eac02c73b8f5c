/*
 * Keeps the application instance in a static field so code without a Context can reach one.
 */
package com.lannovel;

import android.app.Application;
import android.content.Context;

public class LannovelApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
