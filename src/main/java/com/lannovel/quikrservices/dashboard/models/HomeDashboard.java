package com.lannovel.quikrservices.dashboard.models;

import java.util.List;

/**
 * The user's bookings and requests, ongoing and completed. Each item holds one of the two kinds.
 */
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
        public DashboardBooknowModel booknow;
        public DashboardInstaconnectModel instaconnect;
    }
}
