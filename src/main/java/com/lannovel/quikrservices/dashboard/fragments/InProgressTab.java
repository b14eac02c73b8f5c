/*
 * Lists one set of dashboard items as plain text rows and routes a tap to the matching screen
 * through the hosting HomeDashboardController. The dashboard comes from the controller's session,
 * so it must be loaded before this view is created. CompletedTab changes only which list is read,
 * by overriding items.
 */
package com.lannovel.quikrservices.dashboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lannovel.quikrservices.dashboard.controller.HomeDashboardController;
import com.lannovel.quikrservices.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.quikrservices.dashboard.models.HomeDashboard;

import java.util.ArrayList;
import java.util.List;

public class InProgressTab extends Fragment {

    /**
     * Hook for subclasses, and the only place where a tab decides which list it shows.
     */
    protected List<HomeDashboard.Item> items(HomeDashboard dashboard) {
        return dashboard.getInProgressList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final HomeDashboardController controller = (HomeDashboardController) getActivity();
        // items is final so the click listener can use the same list. The labels are built from it
        // in the same order, so a row's position is also its index here.
        final List<HomeDashboard.Item> items = items(controller.getSession().getDashboard());
        List<String> labels = new ArrayList<>();
        for (HomeDashboard.Item item : items) {
            // A booknow item is labelled as name and number, for example "Cleaning B12". Otherwise
            // the instaconnect part is used as name and locality, for example "Cleaning, Area 5".
            labels.add(item.booknow != null ? item.booknow.serviceName + " " + item.booknow.bookingNumber
                    : item.instaconnect.serviceName + ", " + item.instaconnect.locality);
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeDashboard.Item item = items.get(position);
                // A booking opens its details whatever else the item holds. Only items without a
                // booking go on to the status switch.
                if (item.booknow != null) {
                    controller.openBookingDetails(item.booknow);
                    return;
                }
                DashboardInstaconnectModel model = item.instaconnect;
                // Statuses 2 and 3 share the results screen. Any value outside 0 to 4 matches no
                // case, so the tap does nothing.
                switch (model.status) {
                    case 0:
                        controller.launchServiceRequest(model);
                        break;
                    case 1:
                        controller.openSearchProcessing(model);
                        break;
                    case 2:
                    case 3:
                        controller.openResultsListing(model);
                        break;
                    case 4:
                        controller.launchServiceRetry(model);
                        break;
                }
            }
        });
        return list;
    }
}
