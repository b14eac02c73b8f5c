/*
 * A LinearLayout that, once inflated from XML, exposes its child list with id rate_card_list as
 * rateCardList.
 */
package com.lannovel.quikrservices.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lannovel.R;

public class BookNowRateCardListingWidget extends LinearLayout {
    public ListView rateCardList;

    public BookNowRateCardListingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up here rather than in the constructor because the children exist only after
        // inflation finishes. Until then rateCardList is null.
        rateCardList = findViewById(R.id.rate_card_list);
    }
}
