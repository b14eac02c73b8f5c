/*
 * Outcome listener for Request, which calls exactly one of these methods on the main thread.
 */
package com.lannovel.android.network;

public interface Callback<T> {
    void onSuccess(Response<T> response);

    void onError(NetworkException exception);
}
