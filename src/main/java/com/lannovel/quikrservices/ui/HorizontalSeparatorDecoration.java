/*
 * Adds the same left and right gap around every RecyclerView item, with none above or below.
 */
package com.lannovel.quikrservices.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalSeparatorDecoration extends RecyclerView.ItemDecoration {
    private final float left;
    private final float right;

    public HorizontalSeparatorDecoration(float left, float right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The float offsets are cut to whole pixels, so 8.7 becomes 8.
        outRect.set((int) left, 0, (int) right, 0);
    }
}
