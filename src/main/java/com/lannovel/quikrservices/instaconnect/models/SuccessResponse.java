/*
 * Response body with a single success flag, returned by the booking step and confirm calls.
 */
package com.lannovel.quikrservices.instaconnect.models;

public class SuccessResponse {
    public boolean success;
}
