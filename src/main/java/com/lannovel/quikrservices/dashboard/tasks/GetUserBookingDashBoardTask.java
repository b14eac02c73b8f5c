/*
 * Wraps the dashboard request in ServicesAPIManager and forwards its result to a
 * LannovelNetworkRequest.Callback, dropping answers that are no longer wanted.
 */
package com.lannovel.quikrservices.dashboard.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.quikrservices.dashboard.models.HomeDashboard;
import com.lannovel.quikrservices.network.ServicesAPIManager;

/**
 * Fetches the signed-in user's requests, by the saved mobile; without one there is nothing to
 * fetch. Only the answer of the latest execute reaches its callback, and none after cancel.
 */
public class GetUserBookingDashBoardTask {
    private LannovelNetworkRequest.Callback<HomeDashboard> callback;

    public GetUserBookingDashBoardTask(Context context) {
    }

    public void execute(final LannovelNetworkRequest.Callback<HomeDashboard> callback) {
        // Stored before the mobile check, so even a call that returns early replaces the earlier
        // callback and silences any request still under way.
        this.callback = callback;
        String mobile = UserUtils.getUserMobile();
        // With no mobile, no request is sent and neither onSuccess nor onError is ever called.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        ServicesAPIManager.getDashboard(mobile, new Callback<HomeDashboard>() {
            @Override
            public void onSuccess(Response<HomeDashboard> response) {
                // Compares by identity against the callback this call captured. A newer execute or
                // a cancel changes the field, so a stale answer is dropped.
                if (GetUserBookingDashBoardTask.this.callback == callback)
                    callback.onSuccess(response.body);
            }

            @Override
            public void onError(NetworkException exception) {
                if (GetUserBookingDashBoardTask.this.callback == callback)
                    callback.onError(exception.response.status.code, exception.getMessage());
            }
        });
    }

    public void cancel() {
        callback = null;
    }
}
