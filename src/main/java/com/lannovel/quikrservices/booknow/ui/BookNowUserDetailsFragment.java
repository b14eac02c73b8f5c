/*
 * Collects the customer's name, mobile, email and locality for a booking, prefilled from the
 * BookNowSession that the hosting activity exposes through IBookNowSessionController. On Next the
 * fields are checked and written back into that same session. A new locality is also saved to
 * MyData as JSON, and then the controller's showFragment is called. The hosting activity must
 * implement the controller interface.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lannovel.R;
import com.lannovel.quikrservices.booknow.controller.BookNowSession;
import com.lannovel.quikrservices.booknow.controller.IBookNowSessionController;
import com.lannovel.quikrservices.instaconnect.helpers.GsonHelper;
import com.lannovel.quikrservices.instaconnect.helpers.MyData;
import com.lannovel.quikrservices.instaconnect.models.LocalityItem;

public class BookNowUserDetailsFragment extends Fragment {
    public static final String TAG = "BookNowUserDetailsFragment";
    private IBookNowSessionController mController;
    private EditText name;
    private EditText mobile;
    private EditText email;
    private EditText locality;

    public static BookNowUserDetailsFragment newInstance() {
        return new BookNowUserDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_now_user_details, container, false);
        // The cast throws ClassCastException unless the activity implements
        // IBookNowSessionController. The same reference is used again in next.
        mController = (IBookNowSessionController) getActivity();
        BookNowSession session = mController.getSession();
        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        email = view.findViewById(R.id.email);
        locality = view.findViewById(R.id.locality);
        name.setText(session.consumer.getConsumerName());
        // A mobile number of 0 counts as unset, so the field stays empty instead of showing "0".
        if (session.consumer.getMobileNumber() != 0)
            mobile.setText(String.valueOf(session.consumer.getMobileNumber()));
        email.setText(session.consumer.getConsumerEmail());
        if (session.locality != null)
            locality.setText(session.locality.name);
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        return view;
    }

    private void next() {
        String nameText = name.getText().toString().trim();
        String mobileText = mobile.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one error shows at a time.
        if (TextUtils.isEmpty(nameText)) {
            name.setError(getString(R.string.services_booknow_name_error));
            return;
        }
        // Only empty input and non-digit characters are rejected here. Length is not checked, so
        // "123" passes.
        if (TextUtils.isEmpty(mobileText) || !TextUtils.isDigitsOnly(mobileText)) {
            mobile.setError(getString(R.string.services_booknow_mobile_error));
            return;
        }
        BookNowSession session = mController.getSession();
        session.consumer.setConsumerName(nameText);
        session.consumer.setMobileNumber(Long.parseLong(mobileText));
        // Email is stored trimmed and unchecked, and may be empty.
        session.consumer.setConsumerEmail(email.getText().toString().trim());
        String localityText = locality.getText().toString().trim();
        // An empty locality leaves both the session's previous locality and the MyData value as
        // they were.
        if (!TextUtils.isEmpty(localityText)) {
            session.locality = new LocalityItem(localityText);
            MyData.getInstance(getActivity()).setLocality(GsonHelper.toJson(session.locality));
        }
        // Reached only after validation and the session writes, so the controller sees the updated
        // consumer and locality.
        mController.showFragment(TAG);
    }
}
