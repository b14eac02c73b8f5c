/*
 * The entry screen of the book-now flow, built from the session's ServiceModel. It shows the
 * service name, and it reveals the rate-card and book-now buttons only when the model allows them.
 * The rate card opens BookNowRateCardActivity with the title and the rate cards as extras. Book
 * now hands control to the controller with this fragment's tag.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.quikrservices.booknow.controller.IBookNowSessionController;
import com.lannovel.quikrservices.booknow.model.ServiceModel;

public class BookNowLauncherFragment extends Fragment {
    public static final String TAG = "BookNowLauncherFragment";
    private IBookNowSessionController mController;

    public static BookNowLauncherFragment newInstance() {
        return new BookNowLauncherFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_now_launcher, container, false);
        mController = (IBookNowSessionController) getActivity();
        final ServiceModel service = mController.getSession().serviceModel;
        ((TextView) view.findViewById(R.id.service_name)).setText(service.getLinkName());
        // Shown only when the list is non-null and non-empty, so a service with no rate cards gets
        // no entry.
        if (service.rateCards != null && !service.rateCards.isEmpty()) {
            View rateCard = view.findViewById(R.id.rate_card);
            rateCard.setVisibility(View.VISIBLE);
            rateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BookNowRateCardActivity.class);
                    intent.putExtra("extra_title", service.getLinkName());
                    // This works as a parcelable list extra because ViewRateCard is Parcelable.
                    intent.putParcelableArrayListExtra("extra_view_rate_card", service.rateCards);
                    startActivity(intent);
                }
            });
        }
        // The button is made visible and given a listener only when booking is enabled for the
        // service.
        if (service.isBookNowEnable()) {
            View bookNow = view.findViewById(R.id.book_now);
            bookNow.setVisibility(View.VISIBLE);
            bookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.showFragment(TAG);
                }
            });
        }
        return view;
    }
}
