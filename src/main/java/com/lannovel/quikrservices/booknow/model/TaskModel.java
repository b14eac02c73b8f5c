/*
 * One selectable task of a service: its id, its name and its price.
 */
package com.lannovel.quikrservices.booknow.model;

public class TaskModel {
    public long id;
    public String name;
    public int price;
}
