/*
 * Holds a callback interface that reports an object, or an error code and message.
 */
package com.lannovel.network;

public class LannovelNetworkRequest {

    public interface Callback<T> {
        void onSuccess(T object);

        void onError(int code, String msg);
    }
}
