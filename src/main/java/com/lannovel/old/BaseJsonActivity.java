/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.lannovel.old;

import android.support.v7.app.AppCompatActivity;

public class BaseJsonActivity extends AppCompatActivity {
}
