/*
 * Service description passed between activities as a Serializable extra; rateCards feed the
 * launcher screen, and bookNowEnable gates booking.
 */
package com.lannovel.quikrservices.booknow.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceModel implements Serializable {
    public long id;
    private String linkName;
    private boolean bookNowEnable;
    public ArrayList<ViewRateCard> rateCards;

    public String getLinkName() {
        return linkName;
    }

    public boolean isBookNowEnable() {
        return bookNowEnable;
    }
}
