/*
 * A titled item that is Parcelable, so lists of it can travel in Intent extras, as
 * ViewAllCategoryActivity reads them.
 */
package com.lannovel.quikrservices.component.contract;

import android.os.Parcelable;

public interface WidgetTitleItem extends Parcelable {
    String getTitle();
}
