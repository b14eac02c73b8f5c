package com.lannovel.quikrservices.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One rate card of a service: its name and its rates. A selected card shows its rates.
 */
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
        dest.writeString(name);
        dest.writeStringList(rates);
        dest.writeInt(selected ? 1 : 0);
    }

    public static final Creator<ViewRateCard> CREATOR = new Creator<ViewRateCard>() {
        @Override
        public ViewRateCard createFromParcel(Parcel in) {
            ViewRateCard card = new ViewRateCard();
            card.name = in.readString();
            card.rates = in.createStringArrayList();
            card.selected = in.readInt() == 1;
            return card;
        }

        @Override
        public ViewRateCard[] newArray(int size) {
            return new ViewRateCard[size];
        }
    };
}
