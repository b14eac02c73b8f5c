/*
 * Shows the user's service bookings as two swipeable tabs, ONGOING and COMPLETED, fetched by a
 * GetUserBookingDashBoardTask each time the activity resumes. The fetched HomeDashboard is stored
 * in a HomeDashboardSession, which is exposed through getSession. Each tab is a list fragment when
 * its list has items and a ServicesEmptyFragment otherwise. session.selectedTab carries the tab to
 * show across reloads: launch intent extras, results from child activities and page swipes all
 * write it. The controller methods open search, listing, booking and retry screens, and the
 * results of request codes 100, 500 and 600 come back through onActivityResult, which reloads the
 * dashboard or finishes the activity.
 */
package com.lannovel.quikrservices.dashboard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lannovel.R;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrservices.ServicesHelper;
import com.lannovel.quikrservices.booknow.ui.BookingDetailsActivity;
import com.lannovel.quikrservices.dashboard.controller.HomeDashboardController;
import com.lannovel.quikrservices.dashboard.controller.HomeDashboardSession;
import com.lannovel.quikrservices.dashboard.fragments.CompletedTab;
import com.lannovel.quikrservices.dashboard.fragments.InProgressTab;
import com.lannovel.quikrservices.dashboard.fragments.ServicesEmptyFragment;
import com.lannovel.quikrservices.dashboard.models.DashboardBooknowModel;
import com.lannovel.quikrservices.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.quikrservices.dashboard.models.HomeDashboard;
import com.lannovel.quikrservices.dashboard.tasks.GetUserBookingDashBoardTask;
import com.lannovel.quikrservices.instaconnect.activity.search.SearchProcessing;
import com.lannovel.quikrservices.ui.ContactInfoCollectionActivity;
import com.lannovel.quikrservices.ui.ResultsListingActivity;
import com.lannovel.ui.widget.SlidingTabLayout;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeDashboardActivity extends BaseJsonActivity implements HomeDashboardController
{

    private Toolbar toolbar;
    private TabsPagerAdapter pagerAdapter;
    private ViewPager        viewPager;
    private ProgressBar      progressBar;
    private FrameLayout      failureContainer;

    private GetUserBookingDashBoardTask bookingTask;
    private LinearLayout                overlayLayout;

    private String logTag = LogUtils.makeLogTagFromClass(HomeDashboardActivity.class);

    /**
     * Holds the fetched dashboard and the selected tab index; it is created in onCreate before
     * onNewIntent writes to it.
     */
    HomeDashboardSession session;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_home_dashboard_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent status flag is off, so both flags are adjusted first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.theme_primary_dark));
        }
        // Must exist before the onNewIntent call below, which writes session.selectedTab.
        session = new HomeDashboardSession();
        // init toolbar
        this.toolbar = findViewById(R.id.appToolbar);
        this.setSupportActionBar(this.toolbar);
        this.setTitle(R.string.services_dashboard_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // The toolbar's navigation icon behaves like the system back button.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                onBackPressed();
            }
        });

        this.failureContainer = findViewById(R.id.failure_fragment_container);

        this.progressBar = findViewById(R.id.progressBar);

        this.viewPager = findViewById(R.id.vpHomeDashboard);

        this.progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.theme_primary_dark), PorterDuff.Mode.SRC_IN);

        this.overlayLayout = findViewById(R.id.vInactiveOverlay);

        // A single task instance serves every reload and is cancelled in onDestroy.
        this.bookingTask = new GetUserBookingDashBoardTask(this);

        // Feeds the launch intent through the same extra parsing used for later intents, so the
        // first load honours tab_position and isFinish.
        onNewIntent(getIntent());
        // The contact-info screen is opened only on a fresh start, not when the activity is
        // recreated with saved state; its result arrives as request code 600, where anything but
        // RESULT_OK closes the dashboard.
        if(!ServicesHelper.hasUserContactInfo(this) && null == savedInstanceState) {
            Intent intent = new Intent(this, ContactInfoCollectionActivity.class);
            this.startActivityForResult(intent,  600);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // tab_position sets the tab directly; isFinish is checked afterwards and wins. For
            // example, tab_position 0 with isFinish true leaves selectedTab at 1, the COMPLETED
            // tab. The onResume that follows reloads the tabs and applies the tab.
            if (intent.hasExtra("tab_position")) {
                session.selectedTab = intent.getExtras().getInt("tab_position");
            }

            if (intent.hasExtra("isFinish")) {
                if (intent.getExtras().getBoolean("isFinish")) {
                    session.selectedTab = 1;
                } else {
                    session.selectedTab = 0;
                }
            }
        }
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every resume, including returns from screens opened by this activity, so the
        // tabs reflect the latest bookings.
        loadDashboard();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        this.getMenuInflater().inflate(R.menu.home_dashboard_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    private void loadDashboard()
    {

        // Enters the loading state: only the spinner is visible until the callback settles it.
        this.viewPager.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.failureContainer.setVisibility(View.GONE);

        this.bookingTask.execute(new LannovelNetworkRequest.Callback<HomeDashboard>()
        {
            @Override
            public void onSuccess(final HomeDashboard object)
            {
                HomeDashboardActivity.this.session.setDashboard(object);
                // A fresh adapter is built on each success, so tabs added by earlier loads never
                // pile up.
                HomeDashboardActivity.this.pagerAdapter = new TabsPagerAdapter(HomeDashboardActivity.this.getSupportFragmentManager());

                // ONGOING gets the real list only when the dashboard and its in-progress list are
                // non-null and hold at least one item; otherwise an empty-state page takes the
                // same slot. Either way exactly two tabs exist, index 0 ONGOING and index 1
                // COMPLETED, matching the 0/1 values written to selectedTab elsewhere.
                if (HomeDashboardActivity.this.session.getDashboard() != null && HomeDashboardActivity.this.session.getDashboard().getInProgressList() != null  && HomeDashboardActivity.this.session.getDashboard().getInProgressList().size()  > 0)
                    HomeDashboardActivity.this.pagerAdapter.addTab(new InProgressTab(), "ONGOING");
                else
                    HomeDashboardActivity.this.pagerAdapter.addTab(createEmptyFragment(ServicesEmptyFragment.PAGE_ONGOING_EMPTY), "ONGOING");


                // Same rule for COMPLETED, using the completed list and the completed empty-state
                // page.
                if (HomeDashboardActivity.this.session.getDashboard() != null && HomeDashboardActivity.this.session.getDashboard().getCompletedList() != null  && HomeDashboardActivity.this.session.getDashboard().getCompletedList().size()  > 0)
                    HomeDashboardActivity.this.pagerAdapter.addTab(new CompletedTab(), "COMPLETED");
                else
                    HomeDashboardActivity.this.pagerAdapter.addTab(createEmptyFragment(ServicesEmptyFragment.PAGE_COMPLETED_EMPTY), "COMPLETED");



                HomeDashboardActivity.this.viewPager.setAdapter(HomeDashboardActivity.this.pagerAdapter);

                final SlidingTabLayout layout = findViewById(R.id.sliding_tab_layout);
                layout.setCustomTabView(R.layout.item_sliding_tab_layout, R.id.title);
                layout.setSelectedIndicatorColors(HomeDashboardActivity.this.getResources().getColor(R.color.qb_tab_text_selected));
                layout.setVisibility(View.VISIBLE);
                layout.setDistributeEvenly(true);
                // Removes the action bar shadow above the tab strip.
                getSupportActionBar().setElevation(0);
                layout.setViewPager(viewPager);
                if(session != null) {


                    // Restores the remembered tab; ViewPager clamps an out-of-range index, so
                    // tab_position 5 would show index 1. The label colours are then updated to
                    // match that tab.
                    viewPager.setCurrentItem(session.selectedTab);
                    Utils.updateTabTextColors(layout, HomeDashboardActivity.this.getResources().getColor(R.color.qb_tab_text_selected),
                            HomeDashboardActivity.this.getResources()
                                    .getColor(R.color.qb_tab_text_normal), session.selectedTab);
                }
                else
                {
                    // Colours tab 0 as selected when there is no session to read from.
                    Utils.updateTabTextColors(layout, HomeDashboardActivity.this.getResources().getColor(R.color.qb_tab_text_selected),
                            HomeDashboardActivity.this.getResources()
                                    .getColor(R.color.qb_tab_text_normal), 0);
                }
                layout.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
                    {

                    }

                    @Override
                    public void onPageSelected(final int position)
                    {
                        Utils.updateTabTextColors(layout, HomeDashboardActivity.this.getResources().getColor(R.color.qb_tab_text_selected),
                                HomeDashboardActivity.this.getResources().getColor(R.color.qb_tab_text_normal), position);
                        // Swipes record the page, so the next reload (for example on the next
                        // resume) comes back to the same tab.
                        session.selectedTab = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(final int state)
                    {

                    }
                });
                layout.setOnTabClickListener(new SlidingTabLayout.OnTabClickListener()
                {
                    @Override
                    public void onTabClick(final int position)
                    {

                    }
                });

                showViewPager();


                HomeDashboardActivity.this.failureContainer.setVisibility(View.GONE);
                HomeDashboardActivity.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(final int code, final String msg)
            {
                // On failure the pager stays hidden from loadDashboard, and the spinner gives way
                // to a load-failed page. Replacing into the container means repeated failures show
                // one page, not a stack.
                HomeDashboardActivity.this.failureContainer.setVisibility(View.VISIBLE);
                HomeDashboardActivity.this.progressBar.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.failure_fragment_container, createEmptyFragment(ServicesEmptyFragment.PAGE_LOAD_FAILED), ServicesEmptyFragment.TAG)
                        .commit();
            }
        });

    }

    private void showViewPager()
    {
        HomeDashboardActivity.this.viewPager.setVisibility(View.VISIBLE);

    }

    /**
     * Builds an empty-state page; the int goes under the key page to choose which state it shows.
     */
    private static ServicesEmptyFragment createEmptyFragment(int empty) {
        final ServicesEmptyFragment fragment = new ServicesEmptyFragment();
        final Bundle args = new Bundle();
        args.putInt("page", empty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Code 100 comes from launchServiceRequest and launchServiceRetry. The result code is
            // ignored: the spinner and overlay are hidden, isFinish is mapped to a tab as in
            // onNewIntent (true gives 1, false gives 0), and the dashboard reloads.
            case 100:
                this.progressBar.setVisibility(View.GONE);
                this.overlayLayout.setVisibility(View.GONE);
                if (data != null && data.hasExtra("isFinish")) {
                    if (data.getExtras().getBoolean("isFinish")) {
                        session.selectedTab = 1;
                    } else {
                        session.selectedTab = 0;
                    }
                }

                loadDashboard();
                break;
            // Codes 500 and 600 reload on RESULT_OK; any other result, including a cancelled
            // contact-info screen, closes the dashboard.
            case 500:
                if (resultCode == Activity.RESULT_OK) {
                    loadDashboard();
                }
                else
                    finish();
                break;
            case 600:
                if (resultCode == Activity.RESULT_OK) {
                    loadDashboard();
                }
                else {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public HomeDashboardSession getSession()
    {
        return session;
    }

    @Override
    public void onTabsReset()
    {
    }

    @Override
    public void openSearchProcessing(final DashboardInstaconnectModel model)
    {
        final Intent intent = new Intent(this, SearchProcessing.class);
        intent.putExtra("searchId", model.searchId);
        intent.putExtra("serviceName", model.serviceName);
        intent.putExtra("searchLocality", model.locality);
        // Marks the search as resumed rather than started anew.
        intent.putExtra("isResume", true);
        this.startActivity(intent);
    }

    @Override
    public void launchServiceRequest(final DashboardInstaconnectModel model)
    {
        // Uses request code 100, so returning triggers the case-100 reload and tab mapping.
        startActivityForResult(ServicesHelper.createServiceIntent(this, model), 100);
    }

    @Override
    public void openResultsListing(final DashboardInstaconnectModel model)
    {
        final Intent intent = new Intent(this, ResultsListingActivity.class);
        intent.putExtra("searchId", model.searchId);
        intent.putExtra("serviceName", model.serviceName);
        intent.putExtra("searchLocality", model.locality);
        intent.putExtra("feedbackRequired", model.feedbackRequired);

        // Status 3 sends isFinish true and status 2 sends false; any other status sends no
        // isFinish extra.
        if (model.status == 3) {
            intent.putExtra("isFinish", true);
        } else if(model.status == 2){
            intent.putExtra("isFinish", false);
        }
        this.startActivity(intent);
    }

    @Override
    public void openBookingDetails(final DashboardBooknowModel model)
    {
        final Intent intent = new Intent(this, BookingDetailsActivity.class);
        // The whole booking model is passed as an extra for the details screen.
        intent.putExtra("booknow_model", model);
        this.startActivity(intent);
    }

    @Override
    public void launchServiceRetry(final DashboardInstaconnectModel model)
    {
        // Retry goes through the same intent and request code as a fresh request, so it returns
        // through the same case-100 path.
        startActivityForResult(ServicesHelper.createServiceIntent(this, model), 100);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The shared booking task is cancelled when the activity is destroyed.
        this.bookingTask.cancel();
    }

    /**
     * Fragments and titles are parallel lists. addTab appends to both, so index i names the same
     * tab in each.
     */
    static final class TabsPagerAdapter extends FragmentStatePagerAdapter
    {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String>   titles    = new ArrayList<>();

        public TabsPagerAdapter(final FragmentManager fm)
        {
            super(fm);
        }

        public void addTab(final Fragment fragment, final String title)
        {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public Fragment getItem(final int position)
        {
            // Returns the stored fragment rather than creating one, so the pager gets the instance
            // chosen in onSuccess for that position.
            return this.fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position)
        {
            return this.titles.get(position);
        }
    }

}
