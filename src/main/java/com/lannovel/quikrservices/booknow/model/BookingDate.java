/*
 * A booking date, read as epoch milliseconds by checkout, with the slots offered on it.
 */
package com.lannovel.quikrservices.booknow.model;

import java.util.ArrayList;

public class BookingDate {
    private long date;
    public ArrayList<BookingSlot> slots;

    public long getDate() {
        return date;
    }
}
