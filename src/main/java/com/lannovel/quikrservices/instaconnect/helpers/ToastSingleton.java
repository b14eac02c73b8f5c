/*
 * Shows a short toast from a string resource through the application context, so no activity is
 * needed.
 */
package com.lannovel.quikrservices.instaconnect.helpers;

import android.widget.Toast;

import com.lannovel.LannovelApplication;

public class ToastSingleton {
    public static void showToast(int resId) {
        Toast.makeText(LannovelApplication.context, resId, Toast.LENGTH_SHORT).show();
    }
}
