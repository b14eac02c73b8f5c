/*
 * Shows the confirmation text for a finished booking, built from the BooknowData that newInstance
 * stores in the arguments under "booknow_data".
 */
package com.lannovel.quikrservices.booknow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.quikrservices.booknow.model.BooknowData;

import java.text.DateFormat;
import java.util.Date;

public class BookNowSuccessFragment extends Fragment {
    public static final String TAG = "BookNowSuccessFragment";

    /**
     * Always create the fragment through here, because onCreateView reads the data back from
     * getArguments, which a bare constructor leaves unset.
     */
    public static BookNowSuccessFragment newInstance(BooknowData data) {
        BookNowSuccessFragment fragment = new BookNowSuccessFragment();
        Bundle args = new Bundle();
        args.putSerializable("booknow_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BooknowData data = (BooknowData) getArguments().getSerializable("booknow_data");
        TextView view = new TextView(getActivity());
        // The five values fill the string's placeholders in this order. dateTimestamp is taken as
        // milliseconds and printed in the default locale's date style.
        view.setText(getString(R.string.services_booknow_success, data.bookingNumber, data.serviceName,
                data.consumerName, DateFormat.getDateInstance().format(new Date(data.dateTimestamp)), data.slotStartTime));
        return view;
    }
}
