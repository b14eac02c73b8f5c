/*
 * Loads the tasks of the session's service into a multiple-choice list. On next, it copies the
 * checked tasks into the shared BookNowSession and asks the server to record them. On the first
 * pass it creates the booking and then records the ADDING_TASKS step; once session.booking is set,
 * later passes only resend that step. The controller is the hosting activity: it is fetched in
 * onCreateView and cleared in onDetach, so the booking callbacks check it for null before touching
 * the UI. Each outcome hides the loading dialog, then moves to the parent listing fragment or
 * shows the no-network screen or an error dialog.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.quikrservices.booknow.APIConstants;
import com.lannovel.quikrservices.booknow.controller.BookNowSession;
import com.lannovel.quikrservices.booknow.controller.IBookNowSessionController;
import com.lannovel.quikrservices.booknow.model.BookingModel;
import com.lannovel.quikrservices.booknow.model.TaskModel;
import com.lannovel.quikrservices.instaconnect.helpers.ToastSingleton;
import com.lannovel.quikrservices.instaconnect.models.SuccessResponse;
import com.lannovel.quikrservices.network.ServicesAPIManager;
import com.lannovel.ui.NoNetworkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the service's tasks to pick from.
 */
public class BookNowServicesListingFragment extends Fragment {
    public static final String TAG = "BookNowServicesListingFragment";
    private IBookNowSessionController mController;
    /**
     * True from reloadListing until showTasks or showRetry runs; the retry button checks it.
     */
    private boolean isLoading;
    private ListView taskList;
    private View retryView;
    /**
     * Replaced as a whole by each successful load. Its indexes match the list rows, which next
     * relies on.
     */
    private List<TaskModel> tasks = new ArrayList<>();

    public static BookNowServicesListingFragment newInstance() {
        return new BookNowServicesListingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_now_services_listing, container, false);
        mController = (IBookNowSessionController) getActivity();
        taskList = view.findViewById(R.id.task_list);
        retryView = view.findViewById(R.id.retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a load is in flight, so a reload is never started twice.
                if (!isLoading) {
                    reloadListing();
                }
            }
        });
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // Runs on every view creation, so coming back to this screen fetches the tasks again.
        reloadListing();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that arrive after this point see null and skip their UI work.
        mController = null;
    }

    private void reloadListing() {
        isLoading = true;
        retryView.setVisibility(View.GONE);
        // Tasks are fetched by the id of the session's service; success fills the list, and any
        // error shows the retry view.
        ServicesAPIManager.getTasks(mController.getSession().serviceModel.id, new Callback<List<TaskModel>>() {
            @Override
            public void onSuccess(Response<List<TaskModel>> response) {
                showTasks(response.body);
            }

            @Override
            public void onError(NetworkException exception) {
                showRetry();
            }
        });
    }

    private void showTasks(List<TaskModel> loaded) {
        isLoading = false;
        tasks = loaded;
        List<String> names = new ArrayList<>();
        for (TaskModel task : tasks) {
            // Each row is built by formatting the task's name and price into a string resource, in
            // list order.
            names.add(taskList.getContext().getString(R.string.services_booknow_task, task.name, task.price));
        }
        // The multiple-choice layout lets several rows be checked at once, and next reads those
        // checks.
        taskList.setAdapter(new ArrayAdapter<>(taskList.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void showRetry() {
        isLoading = false;
        retryView.setVisibility(View.VISIBLE);
    }

    private void next() {
        BookNowSession session = mController.getSession();
        // Checked state is keyed by row position, which equals the index into tasks.
        SparseBooleanArray checked = taskList.getCheckedItemPositions();
        // Cleared first, so pressing next again replaces the earlier choice instead of adding to
        // it. For example, with three tasks and rows 0 and 2 checked, session.tasks becomes
        // tasks[0] and tasks[2].
        session.tasks.clear();
        for (int i = 0; i < tasks.size(); i++) {
            if (checked != null && checked.get(i))
                session.tasks.add(tasks.get(i));
        }
        // Nothing checked: it stops here with a toast, before any dialog or request.
        if (session.tasks.isEmpty()) {
            ToastSingleton.showToast(R.string.services_booknow_no_task);
            return;
        }
        // Shown here and hidden again by each callback branch while the fragment is still
        // attached.
        mController.showLoadingDialog(getString(R.string.services_booknow_loading));
        // No booking yet means this is the first pass. The booking returned is stored in the
        // session, so the next tap takes the else branch.
        if (session.booking == null) {
            // Callback for the booking request. On success it records the ADDING_TASKS step, with a
            // task request built from the session, before moving on.
            ServicesAPIManager.createBooking(session, new Callback<BookingModel>() {
                @Override
                public void onSuccess(Response<BookingModel> response) {
                    if (mController != null) {
                        // The step is updated before showFragment so the next screen sees it. The
                        // whole branch is skipped if mController is null.
                        mController.getSession().booking = response.body;
                        mController.getSession().updateStep(APIConstants.BOOKING_STEP.ADDING_TASKS, ServicesAPIManager.buildTasksRequest(mController.getSession()));
                        mController.hideLoadingDialog();
                        mController.showFragment(BookNowServicesListingParentFragment.TAG);
                    }
                }

                @Override
                public void onError(NetworkException exception) {
                    if (mController != null) {
                        mController.hideLoadingDialog();
                    }

                    // Status code 1001 is treated as no network: a toast is shown and
                    // NoNetworkActivity opens with request code 1002.
                    if (mController != null && exception != null && exception.response != null && exception.response.status.code == Request.NO_NETWORK) {
                        ToastSingleton.showToast(R.string.network_error);
                        startActivityForResult(new Intent(getActivity(), NoNetworkActivity.class), 1002);
                    } else if (mController != null) {
                        // Any other failure, including a null exception or response, gets the
                        // generic error dialog, while attached.
                        mController.showInfoDialog(getString(R.string.services_booknow_error_title), getString(R.string.services_booknow_error_description));
                    }
                }
            });
        } else {
            // The booking already exists, so only the task step is resent, this time with a
            // callback so that its result is checked.
            ServicesAPIManager.sendStep(APIConstants.BOOKING_STEP.ADDING_TASKS, ServicesAPIManager.buildTasksRequest(session), new Callback<SuccessResponse>() {
                @Override
                public void onSuccess(Response<SuccessResponse> response) {
                    if (mController == null) return;
                    // The loading dialog is hidden before branching, so it is dismissed on both
                    // outcomes.
                    mController.hideLoadingDialog();
                    // A response that arrives but has success false still counts as a failure and
                    // shows the error dialog.
                    if (response.body.success) {
                        mController.showFragment(BookNowServicesListingParentFragment.TAG);
                    } else {
                        mController.showInfoDialog(getString(R.string.services_booknow_error_title), getString(R.string.services_booknow_error_description));
                    }
                }

                @Override
                public void onError(NetworkException exception) {
                    if (mController == null) return;
                    mController.hideLoadingDialog();
                    // Status code 1001 means no network. It shows a toast and opens
                    // NoNetworkActivity with request code 1002; every other error shows the generic
                    // dialog.
                    if (exception != null && exception.response != null && exception.response.status.code == Request.NO_NETWORK) {
                        ToastSingleton.showToast(R.string.network_error);
                        startActivityForResult(new Intent(getActivity(), NoNetworkActivity.class), 1002);
                    } else {
                        mController.showInfoDialog(getString(R.string.services_booknow_error_title), getString(R.string.services_booknow_error_description));
                    }
                }
            });
        }
    }
}
