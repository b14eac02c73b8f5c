/*
 * Contract for a widget that shows a title above a list of title/subtitle items and reports item
 * taps to the given listener.
 */
package com.lannovel.quikrservices.component.contract;

import android.view.View;

import java.util.List;

public interface WidgetItemWithSubtitleComponent {
    void setTitle(String title);

    void setData(List<? extends WidgetTitleSubtitleItem> data, View.OnClickListener onItemClicked);
}
