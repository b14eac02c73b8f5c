/*
 * Dashboard contents split into in-progress and completed lists. Each Item entry holds a booking
 * or a request.
 */
package com.lannovel.quikrservices.dashboard.models;

import java.util.List;

public class HomeDashboard {
    private List<Item> inProgressList;
    private List<Item> completedList;

    public List<Item> getInProgressList() {
        return inProgressList;
    }

    public List<Item> getCompletedList() {
        return completedList;
    }

    public static class Item {
        /**
         * InProgressTab checks booknow first and falls back to instaconnect only when booknow is
         * null.
         */
        public DashboardBooknowModel booknow;
        public DashboardInstaconnectModel instaconnect;
    }
}
