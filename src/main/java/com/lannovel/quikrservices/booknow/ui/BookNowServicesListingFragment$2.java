package com.lannovel.quikrservices.booknow.ui;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrservices.booknow.model.TaskModel;

import java.util.List;

final class BookNowServicesListingFragment$2 implements Callback<List<TaskModel>> {
    final BookNowServicesListingFragment this$0;

    BookNowServicesListingFragment$2(BookNowServicesListingFragment booknowserviceslistingfragment) {
        this$0 = booknowserviceslistingfragment;
    }

    @Override
    public void onSuccess(Response<List<TaskModel>> response) {
        this$0.showTasks(response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        this$0.showRetry();
    }
}
