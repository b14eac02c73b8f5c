/*
 * Declares an empty Constants class with no fields or methods.
 */
package com.lannovel.quikrservices.constant;

public class Constants {
}
