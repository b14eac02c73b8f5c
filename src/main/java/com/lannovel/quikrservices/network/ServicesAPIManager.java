/*
 * Static entry points for the services backend. Each method builds a URL from baseUrl and hands it
 * to Request.execute with a body object or null, the expected response type and the caller's
 * callback. Booking steps are sent as the JsonObject from buildTasksRequest plus the step name.
 */
package com.lannovel.quikrservices.network;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Request;
import com.lannovel.quikrservices.booknow.APIConstants;
import com.lannovel.quikrservices.booknow.controller.BookNowSession;
import com.lannovel.quikrservices.booknow.model.BookingModel;
import com.lannovel.quikrservices.booknow.model.TaskModel;
import com.lannovel.quikrservices.dashboard.models.HomeDashboard;
import com.lannovel.quikrservices.instaconnect.models.SuccessResponse;

import java.util.List;

public class ServicesAPIManager {

    private static String baseUrl() {
        // The "services.api" system property overrides the root; without it a fixed local default
        // is used. Either must end in a slash, because paths are appended directly.
        return System.getProperty("services.api", "http://localhost:8080/");
    }

    public static void getTasks(long serviceId, Callback<List<TaskModel>> callback) {
        // A TypeToken keeps the List<TaskModel> element type, which a plain Class object would
        // lose to erasure.
        Request.execute(baseUrl() + "services/" + serviceId + "/tasks", null, new TypeToken<List<TaskModel>>() {
        }.getType(), callback);
    }

    public static void createBooking(BookNowSession session, Callback<BookingModel> callback) {
        Request.execute(baseUrl() + "bookings", session, BookingModel.class, callback);
    }

    public static JsonObject buildTasksRequest(BookNowSession session) {
        JsonObject request = new JsonObject();
        // Needs session.booking to be set. For example, booking 42 with tasks 7 and 9 gives
        // {"bookingId":42,"taskIds":[7,9]}.
        request.addProperty("bookingId", session.booking.getBookingId());
        JsonArray taskIds = new JsonArray();
        for (TaskModel task : session.tasks) {
            taskIds.add(task.id);
        }
        request.add("taskIds", taskIds);
        return request;
    }

    public static void sendStep(APIConstants.BOOKING_STEP step, JsonObject request, Callback<SuccessResponse> callback) {
        // Adds "step" to the caller's own object, so reusing the object for another step
        // overwrites the value. "bookingId" must be present, as buildTasksRequest provides, giving
        // for example bookings/42/steps.
        request.addProperty("step", step.name());
        Request.execute(baseUrl() + "bookings/" + request.get("bookingId").getAsLong() + "/steps", request, SuccessResponse.class, callback);
    }

    public static void confirmBooking(BookNowSession session, Callback<SuccessResponse> callback) {
        Request.execute(baseUrl() + "bookings/" + session.booking.getBookingId() + "/confirm", session, SuccessResponse.class, callback);
    }

    public static void getDashboard(String mobile, Callback<HomeDashboard> callback) {
        // Uri.encode escapes the number, so a leading "+" becomes "%2B".
        Request.execute(baseUrl() + "dashboard?mobile=" + Uri.encode(mobile), null, HomeDashboard.class, callback);
    }
}
