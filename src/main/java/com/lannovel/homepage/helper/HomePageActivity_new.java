package com.lannovel.homepage.helper;

import com.lannovel.old.BaseJsonActivity;

/**
 * Stand-in for the app's home page, which lies outside the services screens: a plain activity
 * that opens.
 */
public class HomePageActivity_new extends BaseJsonActivity {
}
