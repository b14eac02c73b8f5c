/*
 * Shows one message from the services_empty_pages string array, picked by the "page" argument.
 */
package com.lannovel.quikrservices.dashboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;

public class ServicesEmptyFragment extends Fragment {
    public static final String TAG = "ServicesEmptyFragment";
    /**
     * These values are indexes into services_empty_pages, so the array must keep its entries in
     * this order.
     */
    public static final int PAGE_ONGOING_EMPTY = 0;
    public static final int PAGE_COMPLETED_EMPTY = 1;
    public static final int PAGE_LOAD_FAILED = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        // If the arguments have no "page" entry, getInt returns 0, which shows the ongoing-empty
        // message.
        view.setText(getResources().getStringArray(R.array.services_empty_pages)[getArguments().getInt("page")]);
        return view;
    }
}
