/*
 * Groups constant interfaces; all of them are empty except DEFAULT_VALUES.
 */
package com.lannovel.quikrservices.constant;

public class HttpConstants {

    public interface SERVICES_PARAMS {
    }

    public interface GET_JWT_PARAMS {
    }

    public interface INSTACONNECT_PARAMS {
    }

    public interface  DEFAULT_VALUES {
        /**
         * Interface fields are implicitly static and final, so this stays null.
         */
        String defaultValue = null;
    }

    public interface POSTAD_PARAMS {
    }

}
