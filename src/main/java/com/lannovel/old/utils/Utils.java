/*
 * Recolours the tabs of a SlidingTabLayout. It assumes the first child is the tab strip and that
 * every strip child is a TextView; the tab at position gets the selected colour and all others get
 * normal.
 */
package com.lannovel.old.utils;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.ui.widget.SlidingTabLayout;

public class Utils {

    public static void updateTabTextColors(SlidingTabLayout layout, int selected, int normal, int position) {
        ViewGroup strip = (ViewGroup) layout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? selected : normal);
        }
    }
}
