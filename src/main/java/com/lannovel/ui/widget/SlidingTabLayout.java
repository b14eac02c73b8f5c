/*
 * A horizontally scrolling row of tabs, one per page of a ViewPager, with an underline drawn under
 * the current page's tab. setCustomTabView and setDistributeEvenly must be called before
 * setViewPager, which inflates the tabs once using those settings. Tapping a tab informs the
 * optional OnTabClickListener and then moves the pager. A page change triggers a redraw, so the
 * underline follows the selection.
 */
package com.lannovel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Single child of this scroll view. It holds the tab views in page order, so a child index
     * equals a page position.
     */
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private OnTabClickListener tabClickListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Needed so that onDraw runs at all, because ViewGroups skip drawing their own content by
        // default.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used, for every tab.
        indicatorPaint.setColor(colors[0]);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // setViewPager must be called first. This clears the listeners added through
        // addOnPageChangeListener before adding this one. The redraw listener stays, because
        // setViewPager installs it through the separate single-listener setter.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The single-listener setter replaces any listener that was set the same way before.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            ((TextView) tabView.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                // Zero width with weight 1 gives every tab an equal share of the strip's width.
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        // The listener hears the tap before the pager moves.
                        tabClickListener.onTabClick(position);
                    }
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabStrip.getChildAt(viewPager.getCurrentItem());
        if (selected != null) {
            // The underline fills the bottom sixteenth of this view's height, under the selected
            // tab's span. With a height of 48, it runs from 45 to 48.
            canvas.drawRect(selected.getLeft(), getHeight() - getHeight() / 16, selected.getRight(), getHeight(), indicatorPaint);
        }
    }
}
