package com.lannovel.quikrservices.component.contract;

import android.os.Parcelable;

/**
 * An item with a title, such as a category. Parcelable, since categories travel in an intent.
 */
public interface WidgetTitleItem extends Parcelable {
    String getTitle();
}
