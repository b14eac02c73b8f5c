/*
 * Services helpers. One checks that the stored user has both a name and a mobile number. The other
 * builds an intent to SearchProcessing that carries a dashboard model's service name and locality.
 */
package com.lannovel.quikrservices;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lannovel.old.utils.UserUtils;
import com.lannovel.quikrservices.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.quikrservices.instaconnect.activity.search.SearchProcessing;

public class ServicesHelper {

    public static boolean hasUserContactInfo(Context context) {
        // An email is not required; a null or empty name or mobile counts as absent.
        return !TextUtils.isEmpty(UserUtils.getUserName()) && !TextUtils.isEmpty(UserUtils.getUserMobile());
    }

    public static Intent createServiceIntent(Context context, DashboardInstaconnectModel model) {
        Intent intent = new Intent(context, SearchProcessing.class);
        intent.putExtra("serviceName", model.serviceName);
        intent.putExtra("searchLocality", model.locality);
        return intent;
    }
}
