/*
 * One bookable slot; it exposes only its start time, as text.
 */
package com.lannovel.quikrservices.booknow.model;

public class BookingSlot {
    private String slotStartTime;

    public String getSlotStartTime() {
        return slotStartTime;
    }
}
