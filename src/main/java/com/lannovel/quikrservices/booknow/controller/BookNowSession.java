/*
 * Holds the state of one book-now flow, shared by the screens through
 * IBookNowSessionController.getSession: the service, the consumer, the chosen tasks, the created
 * booking and the chosen date and slot. The constructor reads only the service model and the
 * open-user-details flag from the launching intent; the other fields are filled in as the screens
 * advance. To cross a Parcel, the whole object is written as one JSON string with GsonHelper and
 * read back the same way, so every field must round-trip through it.
 */
package com.lannovel.quikrservices.booknow.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.quikrservices.booknow.APIConstants;
import com.lannovel.quikrservices.booknow.model.BookingDate;
import com.lannovel.quikrservices.booknow.model.BookingModel;
import com.lannovel.quikrservices.booknow.model.BookingSlot;
import com.lannovel.quikrservices.booknow.model.ConsumerModel;
import com.lannovel.quikrservices.booknow.model.ServiceModel;
import com.lannovel.quikrservices.booknow.model.TaskModel;
import com.lannovel.quikrservices.booknow.ui.BookNowLauncherActivity;
import com.lannovel.quikrservices.instaconnect.helpers.GsonHelper;
import com.lannovel.quikrservices.instaconnect.models.LocalityItem;
import com.lannovel.quikrservices.network.ServicesAPIManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class BookNowSession implements Parcelable {
    public static final String extraOpenUserDetails = "extra_open_user_details";

    public enum Session_Flow_State {
        FINISH_WITH_SUCCESS, FINISH_WITH_FAILURE
    }

    public ConsumerModel consumer = new ConsumerModel();
    public ServiceModel serviceModel;
    public LocalityItem locality;
    public long userId;
    public boolean openUserDetails;
    /**
     * Null until the checkout screen finishes and sets success or failure.
     */
    public Session_Flow_State flowState;
    /**
     * Null until creation succeeds on the listing screen; once it is set, that screen only resends
     * the task step.
     */
    public BookingModel booking;
    public APIConstants.BOOKING_STEP step;
    public BookingDate selectedDate;
    public BookingSlot selectedSlot;
    public ArrayList<TaskModel> tasks = new ArrayList<>();

    public BookNowSession(Context context, Intent intent) {
        serviceModel = (ServiceModel) intent.getSerializableExtra(BookNowLauncherActivity.extraModel);
        openUserDetails = intent.getBooleanExtra(extraOpenUserDetails, false);
    }

    public void updateStep(APIConstants.BOOKING_STEP step, JsonObject request) {
        // The step is stored locally first, then sent with a null callback, so this method never
        // reports the send's outcome.
        this.step = step;
        ServicesAPIManager.sendStep(step, request, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR must read back exactly this one string, in the same form.
        dest.writeString(GsonHelper.toJson(this));
    }

    public static final Creator<BookNowSession> CREATOR = new Creator<BookNowSession>() {
        @Override
        public BookNowSession createFromParcel(Parcel in) {
            return GsonHelper.fromJson(in.readString(), BookNowSession.class);
        }

        @Override
        public BookNowSession[] newArray(int size) {
            return new BookNowSession[size];
        }
    };
}
