/*
 * Opens one screen chosen by system properties against a local ServicesServer, prints its visible
 * texts, and holds the static helpers the tests import. startServer, signIn and service set up the
 * server URL, the stored user and a ServiceModel from the same JSON file the server reads; idle
 * and idleUntil pump Robolectric's main looper.
 */
package com.lannovel;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.google.gson.*;
import com.lannovel.quikrservices.booknow.model.ServiceModel;
import com.lannovel.quikrservices.booknow.ui.*;
import com.lannovel.quikrservices.dashboard.activity.HomeDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.ServicesServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: mvn test -Dtest=Start -Dscreen=dashboard|booknow|ratecard [-Dservice=ID]
 * runs the services server from stubs/, opens the screen and prints its texts. Tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ServicesServer server = startServer();
        // what sign-in would have stored: the user of the sample requests in stubs/services.json
        signIn(1, "Asha", "9876543210");
        // Long.getLong reads the service property, 1 when unset; an id not in the file gives null
        // and a NullPointerException on the next line.
        ServiceModel service = service(Long.getLong("service", 1));
        Intent intent = new Intent().putExtra(BookNowLauncherActivity.extraModel, service)
                .putExtra("extra_title", service.getLinkName()).putExtra("extra_view_rate_card", service.rateCards);
        String screen = System.getProperty("screen", "dashboard");
        // Any other screen value, a misspelt one included, opens the dashboard.
        Class<? extends Activity> activity = screen.equals("booknow") ? BookNowLauncherActivity.class
                : screen.equals("ratecard") ? BookNowRateCardActivity.class : HomeDashboardActivity.class;
        View shown = Robolectric.buildActivity(activity, intent).setup().get().getWindow().getDecorView();
        // A condition that never holds runs all 301 rounds, about three seconds of sleeps, before
        // printing.
        idleUntil(() -> false);
        print(shown);
        server.stop();
    }

    /**
     * Depth first, each shown TextView, buttons included, before its children.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Port 0 lets the system choose a free port, read back by port() for services.api.
     */
    public static ServicesServer startServer() throws IOException {
        ServicesServer server = new ServicesServer(0, "stubs/services.json");
        System.setProperty("services.api", "http://localhost:" + server.port() + "/");
        return server;
    }

    public static void signIn(long userId, String name, String mobile) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", 0).edit()
                .putLong("user_id", userId).putString("user_name", name).putString("user_mobile", mobile).commit();
    }

    public static ServiceModel service(long id) throws IOException {
        // The path is relative to the working directory; the first entry with a matching id is
        // mapped with Gson, and null comes back when none matches.
        try (FileReader reader = new FileReader("stubs/services.json")) {
            for (JsonElement service : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("services")) {
                if (service.getAsJsonObject().get("id").getAsLong() == id) {
                    return new Gson().fromJson(service, ServiceModel.class);
                }
            }
        }
        return null;
    }

    public static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        // The sleep gives other threads time between looper rounds.
        Thread.sleep(10);
    }

    /**
     * Never fails itself: after 300 rounds a still-false condition is left for the caller's
     * assertion, and one more round always runs at the end.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            idle();
        }
        idle();
    }
}
