/*
 * Shows a header, a RecyclerView and a view-all text; tapping the text opens
 * ViewAllCategoryActivity with the categories list attached. The list and the RecyclerView are
 * public and filled by callers, while this class sets only the header and footer text and stores
 * maxSize, which starts at 6. The tap handler is installed in onFinishInflate, so it exists only
 * when the view is inflated from a layout with these ids.
 */
package com.lannovel.quikrservices.component.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.quikrservices.component.contract.WidgetTitleItem;
import com.lannovel.quikrservices.ui.ViewAllCategoryActivity;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class ViewMoreNonExpandableListComponent extends LinearLayout {

    public RecyclerView recyclerView;
    private TextView infoTitle;
    public TextView viewAllButton;

    /**
     * Read when the button is tapped, not when the listener is set, so whatever list is assigned
     * at tap time is the one sent.
     */
    public ArrayList<? extends WidgetTitleItem> categories;
    private final String logTag = LogUtils.makeLogTag(ViewMoreNonExpandableListComponent.class.getSimpleName());
    public int maxSize = 6;

    public ViewMoreNonExpandableListComponent(final Context context) {
        super(context);
    }

    public ViewMoreNonExpandableListComponent(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewMoreNonExpandableListComponent(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewAllButton = findViewById(R.id.view_all);
        infoTitle = findViewById(R.id.info_title);
        recyclerView = findViewById(R.id.recycler_view);

        viewAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(getContext(), ViewAllCategoryActivity.class);
                // The list travels under the key all_categories as a parcelable array list.
                intent.putParcelableArrayListExtra("all_categories", categories);
                getContext().startActivity(intent);
            }
        });
    }

    public void setHeader(final String header) {
        infoTitle.setText(header);
    }

    public void setFooter(final String footer) {
        viewAllButton.setText(footer);
    }

    public void setMaxSize(final int size) {
        maxSize = size;
    }
}
