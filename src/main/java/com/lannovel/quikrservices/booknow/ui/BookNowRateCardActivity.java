/*
 * Shows a service's rate card. It reads a title and a list of ViewRateCard items from the
 * launching intent, lists them through BookNowRateCategoryAdapter inside a listing widget, and
 * offers an info menu item that opens an explanatory dialog. An empty or missing list finishes the
 * activity, and a list with exactly one item has that item marked selected before display.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.quikrservices.booknow.adapter.BookNowRateCategoryAdapter;
import com.lannovel.quikrservices.booknow.model.ViewRateCard;
import com.lannovel.quikrservices.booknow.widget.BookNowRateCardListingWidget;
import com.lannovel.quikrservices.ui.widgets.ServicesInfoDialogFragment;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class BookNowRateCardActivity extends BaseJsonActivity {
    public static final String tag = LogUtils.makeLogTag(BookNowRateCardActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_book_now_rate_card);
        // Expects the launching intent to carry extras; the title becomes the toolbar subtitle.
        String title = getIntent().getExtras().getString("extra_title");
        ArrayList<ViewRateCard> viewRateCardList = getIntent().getExtras().getParcelableArrayList("extra_view_rate_card");
        // finish only schedules closing, and the rest of onCreate still runs. That is why the
        // adapter setup below checks the list again.
        if (viewRateCardList == null || viewRateCardList.size() == 0) {
            finish();
        } else if (viewRateCardList.size() == 1) {
            // With a single card there is nothing to choose, so it starts selected.
            viewRateCardList.get(0).setSelected(true);
        }

        // setup toolbar
        Toolbar toolbar = findViewById(R.id.appToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        TextView tvTitle = toolbar.findViewById(R.id.tvToolbarTitle);
        tvTitle.setText(R.string.services_booknow_ratecard);

        TextView tvSubTitle = toolbar.findViewById(R.id.tvToolbarSubTitle);
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText(title);

        // Registering the toolbar as the action bar lets onCreateOptionsMenu add the info item.
        // Clearing the default title leaves only the custom title views visible.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_primary_dark));
        }
        BookNowRateCardListingWidget bookNowRateCardListingWidget = findViewById(R.id.rateCardWidget);

        if (viewRateCardList != null && viewRateCardList.size() > 0) {
            BookNowRateCategoryAdapter rateCategoryAdapter = new BookNowRateCategoryAdapter(bookNowRateCardListingWidget.getContext(), viewRateCardList);
            bookNowRateCardListingWidget.rateCardList.setAdapter(rateCategoryAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.services_bn_ratecard_menu, menu);
        // The icon is wrapped with DrawableCompat so the tint applies on older platform versions
        // too, and the tinted copy is set back on the item.
        Drawable info = menu.findItem(R.id.action_info).getIcon();
        info = DrawableCompat.wrap(info);
        DrawableCompat.setTint(info, getResources().getColor(R.color.textColorPrimary));
        menu.findItem(R.id.action_info).setIcon(info);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_info) {
            ServicesInfoDialogFragment fragment = new ServicesInfoDialogFragment();
            // The listener does nothing, so the dialog's action simply closes it.
            fragment.setActionListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //no-op
                }
            });
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.services_booknow_ratecard_info_title));
            args.putString("description", getString(R.string.services_booknow_ratecard_info_desc));
            fragment.setArguments(args);
            fragment.show(getFragmentManager(), ServicesInfoDialogFragment.TAG);
            return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
