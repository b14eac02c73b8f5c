/*
 * Opens with the DashboardBooknowModel passed as a Serializable extra and shows a one-line summary
 * of it as the whole screen.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.quikrservices.dashboard.models.DashboardBooknowModel;

/**
 * Stand-in for the booking details screen, which lies outside the services screens: shows the
 * booking in "booknow_model".
 */
public class BookingDetailsActivity extends BaseJsonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DashboardBooknowModel model = (DashboardBooknowModel) getIntent().getSerializableExtra("booknow_model");
        TextView text = new TextView(this);
        // The arguments go in the order booking number, service name, slot start time, and the
        // string resource's placeholders must follow that order.
        text.setText(getString(R.string.services_booking_details, model.bookingNumber, model.serviceName, model.slotStartTime));
        setContentView(text);
    }
}
