/*
 * One booking on the dashboard. It is Serializable so it can travel in the "booknow_model" extra
 * that BookingDetailsActivity reads.
 */
package com.lannovel.quikrservices.dashboard.models;

import java.io.Serializable;

public class DashboardBooknowModel implements Serializable {
    public long bookingId;
    public String bookingNumber;
    public String serviceName;
    public long date;
    public String slotStartTime;
}
