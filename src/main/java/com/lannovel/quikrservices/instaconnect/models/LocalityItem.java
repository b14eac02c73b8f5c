/*
 * A locality known only by its name. The user-details step stores it in MyData as JSON.
 */
package com.lannovel.quikrservices.instaconnect.models;

public class LocalityItem {
    public String name;

    public LocalityItem(String name) {
        this.name = name;
    }
}
