/*
 * Plain data holder for a dashboard request. InProgressTab reads status to pick which screen a tap
 * opens.
 */
package com.lannovel.quikrservices.dashboard.models;

/**
 * A service request. status: 0 not sent, 1 searching, 2 results found, 3 finished, 4 ended
 * without result.
 */
public class DashboardInstaconnectModel {
    public long searchId;
    public String serviceName;
    public String locality;
    public boolean feedbackRequired;
    public int status;
}
