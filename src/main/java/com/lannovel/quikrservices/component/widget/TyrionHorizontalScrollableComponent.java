/*
 * Shows a title and a horizontally scrolling list of title/subtitle tiles, or hides itself when
 * there is nothing to show. On every call, setData builds a new adapter carrying the caller's
 * click listener, a horizontal layout manager and a spacing decoration, so it can be called again
 * with fresh data. Child views are bound in onFinishInflate, so the component must be inflated
 * from a layout with those ids before setTitle or setData is used.
 */
package com.lannovel.quikrservices.component.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.quikrservices.component.adapters.TyrionHorizontalListAdapter;
import com.lannovel.quikrservices.component.contract.WidgetItemWithSubtitleComponent;
import com.lannovel.quikrservices.component.contract.WidgetTitleSubtitleItem;
import com.lannovel.quikrservices.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.quikrservices.ui.HorizontalSeparatorDecoration;
import com.lannovel.utils.LogUtils;

import java.util.List;

public class TyrionHorizontalScrollableComponent extends LinearLayout implements WidgetItemWithSubtitleComponent {

    private TextView titleView;
    private RecyclerView listView;
    private final String logTag = LogUtils.makeLogTag(TyrionHorizontalScrollableComponent.class.getSimpleName());


    public TyrionHorizontalScrollableComponent(final Context context) {
        super(context);
    }

    public TyrionHorizontalScrollableComponent(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public TyrionHorizontalScrollableComponent(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view under this id must be a TextViewRobotoMedium, or the cast throws.
        titleView = (TextViewRobotoMedium) findViewById(R.id.title);
        listView = findViewById(R.id.list_view);
    }

    @Override
    public void setTitle(final String title) {
        titleView.setText(title);
    }

    @Override
    public final void setData(final List<? extends WidgetTitleSubtitleItem> data, final View.OnClickListener onItemClicked) {
        if (data == null || data.isEmpty()) {
            LogUtils.log(logTag);
            // A null or empty list hides the whole component, title included.
            setVisibility(GONE);
        } else {
            // Visibility is restored explicitly because an earlier call with an empty list may
            // have hidden the component.
            setVisibility(VISIBLE);
            final TyrionHorizontalListAdapter listAdapter = new TyrionHorizontalListAdapter(getContext(), data);
            listAdapter.onItemClickListener = onItemClicked;
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            listView.setLayoutManager(layoutManager);
            // Both gaps read the same dimension, so each tile gets equal spacing on its left and
            // right.
            final float leftGap = getResources().getDimension(R.dimen.service_horizontal_scroll_tile_margin);
            final float rightGap = getResources().getDimension(R.dimen.service_horizontal_scroll_tile_margin);
            final HorizontalSeparatorDecoration separatorDecoration = new HorizontalSeparatorDecoration(leftGap, rightGap);
            // A decoration is added only when none exists, so repeated setData calls do not stack
            // extra spacing; on later calls the decoration built above is simply dropped.
            if (listView.getItemDecorationCount() == 0)
                listView.addItemDecoration(separatorDecoration);
            listView.setAdapter(listAdapter);
        }
    }
}
