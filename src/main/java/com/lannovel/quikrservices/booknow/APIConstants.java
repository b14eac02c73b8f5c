/*
 * Step names sent to the server through BookNowSession.updateStep and sendStep.
 */
package com.lannovel.quikrservices.booknow;

public class APIConstants {

    public enum BOOKING_STEP {
        ADDING_TASKS
    }
}
