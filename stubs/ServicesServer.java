/*
 * Stand-in for the app's services server, which can't be had here. A small working replacement
 * on com.sun.net.httpserver: it answers the calls of ServicesAPIManager from services.json beside
 * it (the services with their tasks and rate cards, and the requests that users already have) and
 * from the bookings that the app makes, which it keeps in memory.
 * Run by itself: java -cp <gson jar> stubs/ServicesServer.java PORT (from the project's root).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

public class ServicesServer {
    private static final String[] SLOT_TIMES = {"09:00", "13:00", "17:00"};
    private final JsonObject data;
    private final Map<Long, JsonObject> bookings = new HashMap<>();
    private final HttpServer server;

    public ServicesServer(int port, String dataFile) throws IOException {
        try (FileReader reader = new FileReader(dataFile)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ServicesServer(Integer.parseInt(args[0]), "stubs/services.json");
        System.out.println("services server on http://localhost:" + args[0] + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        try {
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            answer = route(exchange.getRequestURI().getPath().substring(1).split("/"), body, exchange.getRequestURI().getRawQuery());
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The answer to a call, or null for 404. */
    private JsonElement route(String[] path, JsonObject body, String query) {
        if (path.length == 3 && path[0].equals("services") && path[2].equals("tasks")) {
            JsonObject service = service(Long.parseLong(path[1]));
            return service == null ? null : service.get("tasks");
        }
        if (path.length == 1 && path[0].equals("bookings")) {
            return createBooking(body);
        }
        if (path.length == 3 && path[0].equals("bookings") && path[2].equals("steps")) {
            return success(addTasks(bookings.get(Long.parseLong(path[1])), body));
        }
        if (path.length == 3 && path[0].equals("bookings") && path[2].equals("confirm")) {
            return success(confirm(bookings.get(Long.parseLong(path[1])), body));
        }
        if (path.length == 1 && path[0].equals("dashboard") && query != null && query.startsWith("mobile=")) {
            return dashboard(URLDecoder.decode(query.substring(7), StandardCharsets.UTF_8));
        }
        return null;
    }

    private JsonObject service(long id) {
        for (JsonElement service : data.getAsJsonArray("services")) {
            if (service.getAsJsonObject().get("id").getAsLong() == id) {
                return service.getAsJsonObject();
            }
        }
        return null;
    }

    /** A booking for the session's service and consumer, offering the next two days' slots. */
    private JsonObject createBooking(JsonObject session) {
        JsonObject service = service(session.getAsJsonObject("serviceModel").get("id").getAsLong());
        if (service == null) {
            return null;
        }
        long id = bookings.size() + 1;
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingId", id);
        booking.addProperty("bookingNumber", "BN" + (1000 + id));
        booking.addProperty("serviceName", service.get("linkName").getAsString());
        booking.addProperty("mobile", session.getAsJsonObject("consumer").get("mobileNumber").getAsString());
        JsonArray dates = new JsonArray();
        for (int day = 1; day <= 2; day++) {
            JsonObject date = new JsonObject();
            date.addProperty("date", LocalDate.now().plusDays(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            JsonArray slots = new JsonArray();
            for (String time : SLOT_TIMES) {
                JsonObject slot = new JsonObject();
                slot.addProperty("slotStartTime", time);
                slots.add(slot);
            }
            date.add("slots", slots);
            dates.add(date);
        }
        booking.add("dates", dates);
        booking.add("taskIds", new JsonArray());
        bookings.put(id, booking);
        return booking;
    }

    private boolean addTasks(JsonObject booking, JsonObject request) {
        if (booking == null || request.getAsJsonArray("taskIds").size() == 0) {
            return false;
        }
        booking.add("taskIds", request.getAsJsonArray("taskIds"));
        return true;
    }

    /** Confirms the slot that the session picked, if the booking has tasks and offered that slot. */
    private boolean confirm(JsonObject booking, JsonObject session) {
        if (booking == null || booking.getAsJsonArray("taskIds").size() == 0) {
            return false;
        }
        JsonElement date = session.getAsJsonObject("selectedDate").get("date");
        JsonElement time = session.getAsJsonObject("selectedSlot").get("slotStartTime");
        for (JsonElement offered : booking.getAsJsonArray("dates")) {
            for (JsonElement slot : offered.getAsJsonObject().getAsJsonArray("slots")) {
                if (offered.getAsJsonObject().get("date").equals(date) && slot.getAsJsonObject().get("slotStartTime").equals(time)) {
                    booking.add("date", date);
                    booking.add("slotStartTime", time);
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject success(boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }

    /** The user's requests and confirmed bookings: finished requests and past bookings are completed. */
    private JsonObject dashboard(String mobile) {
        JsonArray ongoing = new JsonArray();
        JsonArray completed = new JsonArray();
        for (JsonElement request : data.getAsJsonArray("requests")) {
            if (request.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                JsonObject item = new JsonObject();
                item.add("instaconnect", request);
                (request.getAsJsonObject().get("status").getAsInt() == 3 ? completed : ongoing).add(item);
            }
        }
        for (JsonObject booking : bookings.values()) {
            if (booking.has("date") && booking.get("mobile").getAsString().equals(mobile)) {
                JsonObject item = new JsonObject();
                item.add("booknow", booking);
                (booking.get("date").getAsLong() < System.currentTimeMillis() ? completed : ongoing).add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("inProgressList", ongoing);
        answer.add("completedList", completed);
        return answer;
    }
}
