package com.lannovel.quikrservices.booknow.model;

import java.util.ArrayList;

public class BookingDate {
    /** The day, as a timestamp in milliseconds. */
    private long date;
    public ArrayList<BookingSlot> slots;

    public long getDate() {
        return date;
    }
}
