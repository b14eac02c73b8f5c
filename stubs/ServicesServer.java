/*
 * Stand-in for the app's services server, which can't be had here: it answers ServicesAPIManager's
 * calls from services.json beside it (services with their tasks and rate cards, users' requests)
 * and from the bookings that the app makes, kept in memory.
 * Run from the project's root: java -cp <gson jar> stubs/ServicesServer.java PORT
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

    private JsonElement route(String[] path, JsonObject body, String query) {
        switch (path[0] + "/" + path.length) {
            case "services/3":
                JsonObject service = service(Long.parseLong(path[1]));
                return service == null || !path[2].equals("tasks") ? null : service.get("tasks");
            case "bookings/1":
                return createBooking(body);
            case "bookings/3":
                JsonObject booking = bookings.get(Long.parseLong(path[1]));
                return path[2].equals("steps") ? success(addTasks(booking, body)) : path[2].equals("confirm") ? success(confirm(booking, body)) : null;
            case "dashboard/1":
                return dashboard(URLDecoder.decode(query.replaceFirst("^mobile=", ""), StandardCharsets.UTF_8));
            default:
                return null;
        }
    }

    private JsonObject service(long id) {
        for (JsonElement service : data.getAsJsonArray("services")) {
            if (service.getAsJsonObject().get("id").getAsLong() == id) {
                return service.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject createBooking(JsonObject session) {
        JsonObject service = service(session.getAsJsonObject("serviceModel").get("id").getAsLong());
        if (service == null) {
            return null;
        }
        long id = bookings.size() + 1;
        String slots = "[{slotStartTime: '09:00'}, {slotStartTime: '13:00'}, {slotStartTime: '17:00'}]";
        JsonObject booking = JsonParser.parseString(String.format("{bookingId: %d, bookingNumber: 'BN%d', taskIds: [], dates: [{date: %d, slots: %s}, {date: %d, slots: %s}]}",
                id, 1000 + id, startOfDay(1), slots, startOfDay(2), slots)).getAsJsonObject();
        booking.add("serviceName", service.get("linkName"));
        booking.add("mobile", session.getAsJsonObject("consumer").get("mobileNumber"));
        bookings.put(id, booking);
        return booking;
    }

    private static long startOfDay(int daysFromNow) {
        return LocalDate.now().plusDays(daysFromNow).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private boolean addTasks(JsonObject booking, JsonObject request) {
        if (booking == null || request.getAsJsonArray("taskIds").size() == 0) {
            return false;
        }
        booking.add("taskIds", request.getAsJsonArray("taskIds"));
        return true;
    }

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

    private static JsonElement success(boolean success) {
        return JsonParser.parseString("{success: " + success + "}");
    }

    private JsonElement dashboard(String mobile) {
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
        return JsonParser.parseString("{inProgressList: " + ongoing + ", completedList: " + completed + "}");
    }
}
