package com.lannovel.quikrservices.booknow.model;

/**
 * A task of a service that the user can pick in the listing step.
 */
public class TaskModel {
    public long id;
    public String name;
    public int price;
}
