/*
 * A rate card shown by BookNowRateCategoryAdapter: a name, its rate lines and a selected flag that
 * decides whether the lines are visible. It parcels itself as a single GsonHelper JSON string. It
 * is also Serializable, so it can travel inside ServiceModel.
 */
package com.lannovel.quikrservices.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.quikrservices.instaconnect.helpers.GsonHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewRateCard implements Parcelable, Serializable {
    public String name;
    public ArrayList<String> rates;
    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHelper.toJson(this));
    }

    public static final Creator<ViewRateCard> CREATOR = new Creator<ViewRateCard>() {
        @Override
        public ViewRateCard createFromParcel(Parcel in) {
            return GsonHelper.fromJson(in.readString(), ViewRateCard.class);
        }

        @Override
        public ViewRateCard[] newArray(int size) {
            return new ViewRateCard[size];
        }
    };
}
