/*
 * Home page tab identifiers; HOME is the only one.
 */
package com.lannovel.homepage.helper;

public enum HomePageTabs {
    HOME
}
