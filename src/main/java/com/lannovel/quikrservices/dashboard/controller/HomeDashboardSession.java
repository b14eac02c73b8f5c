/*
 * Shared dashboard state: the selected tab index and the last loaded HomeDashboard, which stays
 * null until setDashboard is called.
 */
package com.lannovel.quikrservices.dashboard.controller;

import com.lannovel.quikrservices.dashboard.models.HomeDashboard;

public class HomeDashboardSession {
    public int selectedTab;
    private HomeDashboard dashboard;

    public HomeDashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(HomeDashboard dashboard) {
        this.dashboard = dashboard;
    }
}
