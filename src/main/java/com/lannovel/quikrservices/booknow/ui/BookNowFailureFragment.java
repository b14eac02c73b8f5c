/*
 * Shows the booking failure message as the whole screen, using a single TextView created in code
 * rather than inflated from a layout. It reads nothing from the session and offers no actions.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;

public class BookNowFailureFragment extends Fragment {
    public static final String TAG = "BookNowFailureFragment";

    public static BookNowFailureFragment newInstance() {
        return new BookNowFailureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.services_booknow_failure);
        return view;
    }
}
