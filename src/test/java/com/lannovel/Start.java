package com.lannovel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lannovel.quikrservices.booknow.model.ServiceModel;
import com.lannovel.quikrservices.booknow.ui.BookNowLauncherActivity;
import com.lannovel.quikrservices.booknow.ui.BookNowRateCardActivity;
import com.lannovel.quikrservices.dashboard.activity.HomeDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.ServicesServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: mvn test -Dtest=Start -Dscreen=dashboard|booknow|ratecard [-Dservice=ID].
 * Runs the services server from stubs/, opens the screen under Robolectric and prints its texts.
 * The tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ServicesServer server = startServer();
        // what sign-in would have stored: the user of the sample requests in stubs/services.json
        signIn(1, "Asha", "9876543210");
        ServiceModel service = service(Long.getLong("service", 1));
        Activity activity;
        switch (System.getProperty("screen", "dashboard")) {
            case "booknow":
                activity = Robolectric.buildActivity(BookNowLauncherActivity.class, new Intent()
                        .putExtra(BookNowLauncherActivity.extraModel, service)).setup().get();
                break;
            case "ratecard":
                activity = Robolectric.buildActivity(BookNowRateCardActivity.class, new Intent()
                        .putExtra("extra_title", service.getLinkName())
                        .putParcelableArrayListExtra("extra_view_rate_card", service.rateCards)).setup().get();
                break;
            default:
                activity = Robolectric.buildActivity(HomeDashboardActivity.class).setup().get();
        }
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        });
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts the services server from stubs/ on a free port and points the app at it. */
    public static ServicesServer startServer() throws IOException {
        ServicesServer server = new ServicesServer(0, "stubs/services.json");
        System.setProperty("services.api", "http://localhost:" + server.port() + "/");
        return server;
    }

    public static void signIn(long userId, String name, String mobile) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", 0).edit()
                .putLong("user_id", userId).putString("user_name", name).putString("user_mobile", mobile).commit();
    }

    /** The service with this id in stubs/services.json, as the app's service listing hands it on. */
    public static ServiceModel service(long id) throws IOException {
        try (FileReader reader = new FileReader("stubs/services.json")) {
            for (JsonElement service : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("services")) {
                if (service.getAsJsonObject().get("id").getAsLong() == id) {
                    return new Gson().fromJson(service, ServiceModel.class);
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (at most 3 s), for answers from the network thread. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
