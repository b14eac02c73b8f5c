/*
 * Executes HTTP calls for the network package. execute turns the body into JSON with Gson, queues
 * the work on a shared single-thread executor, and posts the outcome to the main looper. The
 * Response object is filled on the worker thread and only then handed to the Callback. On success
 * the Callback gets the parsed body through onSuccess; on failure it gets onError with a
 * NetworkException that wraps the same Response.
 */
package com.lannovel.android.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs JSON requests with HttpURLConnection on one background thread, in the order they are made,
 * and calls back on the main thread. A request with a body is a POST, one without a GET.
 */
public final class Request {
    /** The status code given when the server can't be reached. */
    public static final int NO_NETWORK = 1001;
    /**
     * Shared by every call, so requests run one at a time and a slow request delays all later
     * ones.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();
    private static final Gson GSON = new Gson();

    public static <T> void execute(final String url, Object body, final Type type, final Callback<T> callback) {
        // Serialized on the caller's thread before queuing; a null body leaves json null, and that
        // skips the output stream below.
        final String json = body == null ? null : GSON.toJson(body);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = new Response<>();
                NetworkException error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (json != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream out = connection.getOutputStream();
                        out.write(json.getBytes("UTF-8"));
                        out.close();
                    }
                    response.status.code = connection.getResponseCode();
                    // Any status of 400 or more is an error, and the body is never read, so
                    // response.body stays null.
                    if (response.status.code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                        error = new NetworkException(response);
                    } else {
                        response.body = GSON.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
                    }
                } catch (IOException e) {
                    // Failures to connect, to write the body or to read the reply all map to
                    // NO_NETWORK, replacing any status already stored.
                    response.status.code = NO_NETWORK;
                    error = new NetworkException(response);
                }
                // With no callback the request still runs, and only its result is dropped.
                if (callback == null) {
                    return;
                }
                final NetworkException exception = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (exception == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(exception);
                        }
                    }
                });
            }
        });
    }
}
