/*
 * Result holder: the parsed body, null on failure, and the status code.
 */
package com.lannovel.android.network;

public class Response<T> {
    public T body;
    public final Status status = new Status();

    public static class Status {
        public int code;
    }
}
