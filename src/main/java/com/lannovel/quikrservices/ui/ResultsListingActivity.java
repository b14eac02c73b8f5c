package com.lannovel.quikrservices.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;

/**
 * Stand-in for the results of a request, which lie outside the services screens: shows the
 * request it is handed.
 */
public class ResultsListingActivity extends BaseJsonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(R.string.services_results_listing, getIntent().getStringExtra("serviceName"),
                getIntent().getStringExtra("searchLocality"), getIntent().getLongExtra("searchId", 0)));
        setContentView(text);
    }
}
