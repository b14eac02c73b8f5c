package com.lannovel.quikrservices.booknow.ui;

import android.content.Intent;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrservices.instaconnect.helpers.ToastSingleton;
import com.lannovel.quikrservices.instaconnect.models.SuccessResponse;
import com.lannovel.ui.NoNetworkActivity;

final class BookNowServicesListingFragment$4 implements Callback<SuccessResponse> {
    final BookNowServicesListingFragment this$0;

    BookNowServicesListingFragment$4(BookNowServicesListingFragment booknowserviceslistingfragment) {
        this$0 = booknowserviceslistingfragment;
    }

    @Override
    public void onSuccess(Response<SuccessResponse> response) {
        if (this$0.mController == null) return;
        // The loading dialog is hidden before branching, so it is dismissed on both outcomes.
        this$0.mController.hideLoadingDialog();
        // A response that arrives but has success false still counts as a failure and shows the
        // error dialog.
        if (response.body.success) {
            String tag = BookNowServicesListingFragment.TAG;
            this$0.mController.showFragment(BookNowServicesListingParentFragment.TAG);
        } else {
            this$0.mController.showInfoDialog(this$0.getString(R.string.services_booknow_error_title), this$0.getString(R.string.services_booknow_error_description));
            String tags = BookNowServicesListingFragment.TAG;
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (this$0.mController == null) return;
        this$0.mController.hideLoadingDialog();
        // Status code 1001 means no network. It shows a toast and opens NoNetworkActivity with
        // request code 1002; every other error shows the generic dialog.
        if (exception != null && exception.response != null && exception.response.status.code == 1001) {
            ToastSingleton.getInstance();
            ToastSingleton.showToast(R.string.network_error);
            this$0.startActivityForResult(new Intent(this$0.getActivity(), NoNetworkActivity.class), 1002);
        } else {
            this$0.mController.showInfoDialog(this$0.getString(R.string.services_booknow_error_title), this$0.getString(R.string.services_booknow_error_description));
        }
        String tag = BookNowServicesListingFragment.TAG;
    }
}
