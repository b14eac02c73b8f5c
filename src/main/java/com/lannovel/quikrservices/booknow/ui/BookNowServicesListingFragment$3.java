package com.lannovel.quikrservices.booknow.ui;

import android.content.Intent;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrservices.booknow.APIConstants;
import com.lannovel.quikrservices.booknow.model.BookingModel;
import com.lannovel.quikrservices.instaconnect.helpers.ToastSingleton;
import com.lannovel.quikrservices.network.ServicesAPIManager;
import com.lannovel.ui.NoNetworkActivity;

/**
 * Callback for the booking request. On success it records the ADDING_TASKS step, with a task
 * request built from the session, before moving on.
 */
final class BookNowServicesListingFragment$3 implements Callback<BookingModel> {
    final BookNowServicesListingFragment this$0;

    BookNowServicesListingFragment$3(BookNowServicesListingFragment booknowserviceslistingfragment) {
        this$0 = booknowserviceslistingfragment;
    }

    @Override
    public void onSuccess(Response<BookingModel> response) {
        String tags = BookNowServicesListingFragment.TAG;
        if (this$0.mController != null) {
            // The step is updated before showFragment so the next screen sees it. The whole branch
            // is skipped if mController is null.
            this$0.mController.getSession().booking = response.body;
            this$0.mController.getSession().updateStep(APIConstants.BOOKING_STEP.ADDING_TASKS, ServicesAPIManager.buildTasksRequest(this$0.mController.getSession()));
            this$0.mController.hideLoadingDialog();
            this$0.mController.showFragment(BookNowServicesListingParentFragment.TAG);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        String tag = BookNowServicesListingFragment.TAG;
        if (this$0.mController != null) {
            this$0.mController.hideLoadingDialog();
        }

        // Status code 1001 is treated as no network: a toast is shown and NoNetworkActivity opens
        // with request code 1002.
        if (this$0.mController != null && exception != null && exception.response != null && exception.response.status.code == 1001) {
            ToastSingleton.getInstance();
            ToastSingleton.showToast(R.string.network_error);
            this$0.startActivityForResult(new Intent(this$0.getActivity(), NoNetworkActivity.class), 1002);
        } else if (this$0.mController != null) {
            // Any other failure, including a null exception or response, gets the generic error
            // dialog, while attached.
            this$0.mController.showInfoDialog(this$0.getString(R.string.services_booknow_error_title), this$0.getString(R.string.services_booknow_error_description));
        }
    }
}
