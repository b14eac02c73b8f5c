/*
 * Callbacks that the dashboard's hosting activity provides. The tab fragments cast getActivity()
 * to this type, read the shared HomeDashboardSession from it, and call the open and launch methods
 * to go to the screen that fits a tapped item.
 */
package com.lannovel.quikrservices.dashboard.controller;

import com.lannovel.quikrservices.dashboard.models.DashboardBooknowModel;
import com.lannovel.quikrservices.dashboard.models.DashboardInstaconnectModel;

public interface HomeDashboardController {
    HomeDashboardSession getSession();

    void onTabsReset();

    void openSearchProcessing(DashboardInstaconnectModel model);

    void launchServiceRequest(DashboardInstaconnectModel model);

    void openResultsListing(DashboardInstaconnectModel model);

    void openBookingDetails(DashboardBooknowModel model);

    void launchServiceRetry(DashboardInstaconnectModel model);
}
