/*
 * Builds a single TextView from three Intent extras and uses it as the whole screen.
 * ResultsListingActivity inherits this unchanged.
 */
package com.lannovel.quikrservices.instaconnect.activity.search;

import android.os.Bundle;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;

/**
 * Stand-in for the search screen of a request, which lies outside the services screens: shows the
 * service and locality it is handed, and the searchId of a request under way.
 */
public class SearchProcessing extends BaseJsonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A missing searchId reads as 0, the default passed here.
        text.setText(getString(R.string.services_request, getIntent().getStringExtra("serviceName"),
                getIntent().getStringExtra("searchLocality"), getIntent().getLongExtra("searchId", 0)));
        setContentView(text);
    }
}
