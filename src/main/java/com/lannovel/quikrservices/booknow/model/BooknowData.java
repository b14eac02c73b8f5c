/*
 * Serializable record of a booking's outcome: identifiers, service and consumer names, the date as
 * a timestamp and the slot's start time. Its fields are public and also have setters, and nothing
 * in it checks or derives values, so callers fill it field by field.
 */
package com.lannovel.quikrservices.booknow.model;

import java.io.Serializable;

public class BooknowData implements Serializable {
    public long bookingId;
    public String bookingNumber;
    public String serviceName;
    public String consumerName;
    public long dateTimestamp;
    public String slotStartTime;

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

    public void setSlotStartTime(String slotStartTime) {
        this.slotStartTime = slotStartTime;
    }
}
