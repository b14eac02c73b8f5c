/*
 * The final booking screen. It shows a summary from the shared session and lists every slot of
 * every booking date as one single-choice row. On confirm it stores the chosen date and slot in
 * the session and sends the confirmation. Whatever the outcome, finishFlow hides the loading
 * dialog, sets the session's flowState to success or failure, and hands control back to the
 * controller with this fragment's tag. It expects serviceModel, consumer and booking, with its
 * dates, to be set before the view is created.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrservices.booknow.controller.BookNowSession;
import com.lannovel.quikrservices.booknow.controller.IBookNowSessionController;
import com.lannovel.quikrservices.booknow.model.BookingDate;
import com.lannovel.quikrservices.booknow.model.BookingSlot;
import com.lannovel.quikrservices.instaconnect.helpers.ToastSingleton;
import com.lannovel.quikrservices.instaconnect.models.SuccessResponse;
import com.lannovel.quikrservices.network.ServicesAPIManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookNowCheckoutFragment extends Fragment {
    public static final String TAG = "BookNowCheckoutFragment";
    private IBookNowSessionController mController;
    /**
     * Parallel to slots and to the list rows: row i was built from slotDates[i] and slots[i], so a
     * date repeats once for each of its slots.
     */
    private final List<BookingDate> slotDates = new ArrayList<>();
    private final List<BookingSlot> slots = new ArrayList<>();

    public static BookNowCheckoutFragment newInstance() {
        return new BookNowCheckoutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_now_checkout, container, false);
        mController = (IBookNowSessionController) getActivity();
        final BookNowSession session = mController.getSession();
        ((TextView) view.findViewById(R.id.summary)).setText(getString(R.string.services_booknow_summary,
                session.serviceModel.getLinkName(), session.consumer.getConsumerName(), session.tasks.size()));
        List<String> labels = new ArrayList<>();
        // Flattens the dates and their slots in order; for example, date A with two slots and date
        // B with one give rows 0 and 1 for A and row 2 for B.
        for (BookingDate date : session.booking.dates) {
            for (BookingSlot slot : date.slots) {
                slotDates.add(date);
                slots.add(slot);
                // Each label is the date in the default locale's date format, a comma, then the
                // slot's start time as the server sent it.
                labels.add(DateFormat.getDateInstance().format(new Date(date.getDate())) + ", " + slot.getSlotStartTime());
            }
        }
        final ListView slotList = view.findViewById(R.id.slot_list);
        slotList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, labels));
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVALID_POSITION means no row is checked yet; in that case nothing is stored and
                // no request is sent.
                int position = slotList.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    ToastSingleton.showToast(R.string.services_booknow_no_slot);
                    return;
                }
                session.selectedDate = slotDates.get(position);
                session.selectedSlot = slots.get(position);
                mController.showLoadingDialog(getString(R.string.services_booknow_loading));
                ServicesAPIManager.confirmBooking(session, new Callback<SuccessResponse>() {
                    @Override
                    public void onSuccess(Response<SuccessResponse> response) {
                        // A reply can arrive and still report success false, which finishFlow
                        // treats the same as a network error.
                        finishFlow(response.body.success);
                    }

                    @Override
                    public void onError(NetworkException exception) {
                        finishFlow(false);
                    }
                });
            }
        });
        return view;
    }

    private void finishFlow(boolean success) {
        mController.hideLoadingDialog();
        // Set before showFragment, so the controller already sees the outcome when it is called.
        mController.getSession().flowState = success ? BookNowSession.Session_Flow_State.FINISH_WITH_SUCCESS : BookNowSession.Session_Flow_State.FINISH_WITH_FAILURE;
        mController.showFragment(TAG);
    }
}
