/*
 * A failed request that carries its Response; the message holds the status code, for example
 * "status 404".
 */
package com.lannovel.android.network;

public class NetworkException extends Exception {
    public final Response<?> response;

    public NetworkException(Response<?> response) {
        super("status " + response.status.code);
        this.response = response;
    }
}
