/*
 * Booking returned by the server: its id, its number and the dates that offer slots, which
 * checkout lists.
 */
package com.lannovel.quikrservices.booknow.model;

import java.util.ArrayList;

public class BookingModel {
    private long bookingId;
    private String bookingNumber;
    public ArrayList<BookingDate> dates;

    public long getBookingId() {
        return bookingId;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }
}
