/*
 * Shows a title, an image and a tappable action text, binding the three child views by id once XML
 * inflation finishes. Callers either fill each part with its own setter or pass one
 * WidgetTitleSubtitleItem to setData, where the subtitle becomes the action text and the URL
 * becomes the image. Every setter dereferences a view found in onFinishInflate, so the component
 * must be inflated from a layout that contains those ids before any setter runs.
 */
package com.lannovel.quikrservices.component.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.quikrservices.component.contract.WidgetTitleSubtitleItem;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

public class SundaramActionComponent extends RelativeLayout {

    private TextView titleView;

    private LannovelImageView imageView;

    public TextView actionButton;

    private final String logTag = LogUtils.makeLogTag(SundaramActionComponent.class.getSimpleName());

    public SundaramActionComponent(final Context context) {
        super(context);
    }

    public SundaramActionComponent(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public SundaramActionComponent(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SundaramActionComponent(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        // Lookups happen here because the children exist only after inflation; a view built in
        // code without them leaves these fields null.
        super.onFinishInflate();
        titleView = findViewById(R.id.promo_title);
        actionButton = findViewById(R.id.promo_action);
        imageView = findViewById(R.id.promo_image);
    }

    public void setTitle(final String title) {
        titleView.setText(title);
    }

    public void setActionBtnText(final String title) {
        actionButton.setText(title);
    }

    public void setImageUrl(String imageUrl) {
        // A null URL is replaced by an empty string, so loadImage never receives null.
        if (null == imageUrl) {
            imageUrl = "";
        }
        // The placeholder is set before the load starts so that it applies to this request.
        imageView.placeholderResId = R.drawable.ic_shimmer_lannovel;
        imageView.loadImage(imageUrl, null);
    }

    public void setData(final WidgetTitleSubtitleItem data) {
        titleView.setText(data.getTitle());
        // The item's subtitle is shown as the action text.
        actionButton.setText(data.getSubTitle());
        String logo = data.getUrl();
        if (null == logo) {
            logo = "";
        }
        imageView.placeholderResId = R.drawable.ic_shimmer_lannovel;
        imageView.loadImage(logo, null);
    }

    public void setActionBtnClickListener(final View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}
