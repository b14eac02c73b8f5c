package com.lannovel.quikrservices.booknow.ui;

import android.view.View;

final class BookNowServicesListingFragment$1 implements View.OnClickListener {
    final BookNowServicesListingFragment this$0;

    BookNowServicesListingFragment$1(BookNowServicesListingFragment booknowserviceslistingfragment) {
        this$0 = booknowserviceslistingfragment;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is in flight, so a reload is never started twice.
        if (!this$0.isLoading) {
            BookNowServicesListingFragment.reloadListing(this$0);
        }
    }
}
