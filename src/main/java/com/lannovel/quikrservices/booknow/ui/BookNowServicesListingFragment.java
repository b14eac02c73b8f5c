package com.lannovel.quikrservices.booknow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lannovel.R;
import com.lannovel.quikrservices.booknow.APIConstants;
import com.lannovel.quikrservices.booknow.controller.BookNowSession;
import com.lannovel.quikrservices.booknow.controller.IBookNowSessionController;
import com.lannovel.quikrservices.booknow.model.TaskModel;
import com.lannovel.quikrservices.instaconnect.helpers.ToastSingleton;
import com.lannovel.quikrservices.network.ServicesAPIManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the service's tasks to pick from. Its listeners and callbacks are the files
 * BookNowServicesListingFragment$1 to $5 beside it.
 */
public class BookNowServicesListingFragment extends Fragment {
    public static final String TAG = "BookNowServicesListingFragment";
    IBookNowSessionController mController;
    boolean isLoading;
    private ListView taskList;
    private View retryView;
    private List<TaskModel> tasks = new ArrayList<>();

    public static BookNowServicesListingFragment newInstance() {
        return new BookNowServicesListingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_now_services_listing, container, false);
        mController = (IBookNowSessionController) getActivity();
        taskList = (ListView) view.findViewById(R.id.task_list);
        retryView = view.findViewById(R.id.retry);
        retryView.setOnClickListener(new BookNowServicesListingFragment$1(this));
        view.findViewById(R.id.next).setOnClickListener(new BookNowServicesListingFragment$5(this));
        reloadListing(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mController = null;
    }

    static void reloadListing(BookNowServicesListingFragment fragment) {
        fragment.isLoading = true;
        fragment.retryView.setVisibility(View.GONE);
        ServicesAPIManager.getTasks(fragment.mController.getSession().serviceModel.id, new BookNowServicesListingFragment$2(fragment));
    }

    void showTasks(List<TaskModel> loaded) {
        isLoading = false;
        tasks = loaded;
        List<String> names = new ArrayList<>();
        for (TaskModel task : tasks) {
            names.add(taskList.getContext().getString(R.string.services_booknow_task, task.name, task.price));
        }
        taskList.setAdapter(new ArrayAdapter<>(taskList.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    void showRetry() {
        isLoading = false;
        retryView.setVisibility(View.VISIBLE);
    }

    void next() {
        BookNowSession session = mController.getSession();
        SparseBooleanArray checked = taskList.getCheckedItemPositions();
        session.tasks.clear();
        for (int i = 0; i < tasks.size(); i++) {
            if (checked != null && checked.get(i))
                session.tasks.add(tasks.get(i));
        }
        if (session.tasks.isEmpty()) {
            ToastSingleton.showToast(R.string.services_booknow_no_task);
            return;
        }
        mController.showLoadingDialog(getString(R.string.services_booknow_loading));
        if (session.booking == null) {
            ServicesAPIManager.createBooking(session, new BookNowServicesListingFragment$3(this));
        } else {
            ServicesAPIManager.sendStep(APIConstants.BOOKING_STEP.ADDING_TASKS, ServicesAPIManager.buildTasksRequest(session), new BookNowServicesListingFragment$4(this));
        }
    }
}
