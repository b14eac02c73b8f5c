package com.lannovel.quikrservices.booknow.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A service as the app lists it, handed to the book-now flow in BookNowLauncherActivity.extraModel.
 */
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
