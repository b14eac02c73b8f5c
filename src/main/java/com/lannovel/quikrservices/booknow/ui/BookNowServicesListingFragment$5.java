package com.lannovel.quikrservices.booknow.ui;

import android.view.View;

final class BookNowServicesListingFragment$5 implements View.OnClickListener {
    final BookNowServicesListingFragment this$0;

    BookNowServicesListingFragment$5(BookNowServicesListingFragment booknowserviceslistingfragment) {
        this$0 = booknowserviceslistingfragment;
    }

    @Override
    public void onClick(View v) {
        this$0.next();
    }
}
