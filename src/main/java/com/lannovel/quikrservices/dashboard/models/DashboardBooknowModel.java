package com.lannovel.quikrservices.dashboard.models;

import java.io.Serializable;

/**
 * A booking made through the book-now flow, as the dashboard lists it.
 */
public class DashboardBooknowModel implements Serializable {
    public long bookingId;
    public String bookingNumber;
    public String serviceName;
    public long date;
    public String slotStartTime;
}
