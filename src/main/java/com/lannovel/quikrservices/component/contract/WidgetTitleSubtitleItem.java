/*
 * An item with a title, subtitle and URL. TyrionHorizontalListAdapter displays the title and
 * subtitle.
 */
package com.lannovel.quikrservices.component.contract;

public interface WidgetTitleSubtitleItem {
    String getTitle();

    String getSubTitle();

    String getUrl();
}
