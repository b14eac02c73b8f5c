/*
 * Holds BookNowServicesListingFragment as a child fragment in listing_container, under the child's
 * TAG.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;

public class BookNowServicesListingParentFragment extends Fragment {
    public static final String TAG = "BookNowServicesListingParentFragment";

    public static BookNowServicesListingParentFragment newInstance() {
        return new BookNowServicesListingParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_now_listing_parent, container, false);
        // Only on a fresh start; after recreation the child fragment manager restores the existing
        // child, and this check keeps it from being replaced by a new instance.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.listing_container, BookNowServicesListingFragment.newInstance(), BookNowServicesListingFragment.TAG)
                    .commit();
        }
        return view;
    }
}
