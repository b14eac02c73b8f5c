/*
 * The completed-items tab reuses all of InProgressTab's list and tap handling and only swaps the
 * list it reads.
 */
package com.lannovel.quikrservices.dashboard.fragments;

import com.lannovel.quikrservices.dashboard.models.HomeDashboard;

import java.util.List;

public class CompletedTab extends InProgressTab {

    @Override
    protected List<HomeDashboard.Item> items(HomeDashboard dashboard) {
        return dashboard.getCompletedList();
    }
}
