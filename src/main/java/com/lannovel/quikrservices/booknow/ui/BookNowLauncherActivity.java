/*
 * Runs a multi-step booking flow as a series of fragments in one container, steered by an ordered
 * list of fragment tags. onCreate builds a shared BookNowSession from the launching intent and the
 * stored user and locality data, then seeds the tag list. Fragments call showFragment with their
 * own tag to move to the next tag, or to a success or failure screen once the session's flow state
 * is finished. The back stack depth drives a progress bar, and the session and tag list are saved
 * and restored when the activity is recreated. Loading and info dialogs are offered to fragments
 * through the controller interface.
 */
package com.lannovel.quikrservices.booknow.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.quikrservices.booknow.controller.BookNowSession;
import com.lannovel.quikrservices.booknow.controller.IBookNowSessionController;
import com.lannovel.quikrservices.booknow.model.BooknowData;
import com.lannovel.quikrservices.instaconnect.helpers.GsonHelper;
import com.lannovel.quikrservices.instaconnect.helpers.MyData;
import com.lannovel.quikrservices.instaconnect.models.LocalityItem;
import com.lannovel.quikrservices.ui.widgets.ServicesInfoDialogFragment;

import java.util.ArrayList;

public class BookNowLauncherActivity extends BaseJsonActivity implements IBookNowSessionController {
    private final String className = BookNowLauncherActivity.class.getSimpleName();
    static public String extraModel = "extra_model";
    static public String extraFromScreen = "extra_from_screen";
    private ProgressBar progressBar;
    private BookNowSession bookNowSession;
    /**
     * Bundle keys under which onSaveInstanceState stores the session and the flow list, and
     * onCreate reads them back.
     */
    private final String bundleBookNowKey = "bundle_book_now_key";
    private final String bundleFlowListKey = "bundle_book_now_flow_list_key";
    private final int requestCode = 1001;
    /**
     * Ordered tags of the fragments in the current flow. showFragment picks the entry after the
     * caller's tag, and the list size is the divisor of the progress bar.
     */
    private ArrayList<String> flowList = new ArrayList<>();
    /**
     * Holds at most one loading dialog, because showLoadingDialog dismisses the previous one
     * before creating another.
     */
    private Dialog loadingDialog;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_now_launcher);

        // Status bar colouring uses APIs from Lollipop onwards, so older devices keep the default
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_primary_dark));
        }
        toolbar = findViewById(R.id.appToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The transactions below commit only after onCreate returns, so progressBar is already
        // assigned by the time this listener first fires.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        if (savedInstanceState == null) {
            bookNowSession = new BookNowSession(this, getIntent());
            MyData myData = MyData.getInstance(this);
            String savedLoc = myData.getLocality();
            long savedLocUserId = myData.getLocalityUserId();
            long userId = UserUtils.getUserId();
            // A saved locality is reused only if it was saved for the same user. For example, if
            // it was stored under user 5 and user 7 is now signed in, it is cleared instead.
            if (savedLoc != null && !savedLoc.isEmpty()) {
                LocalityItem localityItem = GsonHelper.fromJson(myData.getLocality(), LocalityItem.class);
                if (savedLocUserId == userId) {
                    bookNowSession.locality = localityItem;
                } else {
                    //clear saved loc for previous user
                    myData.setLocality(null);
                }
            }
            bookNowSession.userId = UserUtils.getUserId();
            // Records the current user as the owner of the saved locality, so a later launch by
            // the same user keeps it.
            MyData.getInstance(LannovelApplication.context).setLocalityUserId(bookNowSession.userId);
            String consumerName = UserUtils.getUserName();
            String consumerNumber = UserUtils.getUserMobile();
            String consumerEmail = UserUtils.getUserEmail();
            if (!TextUtils.isEmpty(consumerName))
                bookNowSession.consumer.setConsumerName(consumerName);
            if (!TextUtils.isEmpty(consumerNumber))
                bookNowSession.consumer.setMobileNumber(Long.parseLong(consumerNumber));
            if (!TextUtils.isEmpty(consumerEmail))
                bookNowSession.consumer.setConsumerEmail(consumerEmail);

            // The launcher step always comes first. Book-now enabled services add three more
            // steps, which gives four entries in all; otherwise the list holds only one.
            flowList.add(BookNowLauncherFragment.TAG);
            // add custom flows if provider is booknow enabled
            if (bookNowSession.serviceModel.isBookNowEnable()) {
                flowList.add(BookNowUserDetailsFragment.TAG);
                flowList.add(BookNowServicesListingParentFragment.TAG);
                flowList.add(BookNowCheckoutFragment.TAG);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, BookNowLauncherFragment.newInstance());
            // The launcher goes on the back stack so the count becomes 1, which the progress bar
            // shows as 1*100/4 = 25 in a four-step flow.
            transaction.addToBackStack("book_now_back_stack");
            transaction.commit();

            // Jumps straight to user details, stacked on top of the launcher, so back still
            // returns to the launcher.
            if (bookNowSession.openUserDetails) {
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.container, BookNowUserDetailsFragment.newInstance());
                transaction2.addToBackStack("book_now_back_stack");
                transaction2.commit();
            }
        } else {
            // On recreation the FragmentManager restores the fragments itself, so only the session
            // and the tag list are read back here.
            bookNowSession = savedInstanceState.getParcelable(bundleBookNowKey);
            flowList = savedInstanceState.getStringArrayList(bundleFlowListKey);
        }
        progressBar = findViewById(R.id.book_now_progress);
        setToolbarTitle(bookNowSession.serviceModel.getLinkName());
    }

    /**
     * An empty title falls back to the session's service link name. If that is empty too, the
     * current text is left as it is.
     */
    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            TextView tvToolbarTitle = toolbar.findViewById(R.id.tvToolbarTitle);
            if (tvToolbarTitle != null) {
                if (!TextUtils.isEmpty(title))
                    tvToolbarTitle.setText(title);
                else if (bookNowSession != null && bookNowSession.serviceModel != null && !TextUtils.isEmpty(bookNowSession.serviceModel.getLinkName()))
                    tvToolbarTitle.setText(bookNowSession.serviceModel.getLinkName());
            }
        }
    }

    /**
     * An empty subtitle hides the view rather than showing blank text.
     */
    public void setToolbarSubTitle(String subtitle) {
        if (toolbar != null) {
            TextView tvToolbarSubTitle = toolbar.findViewById(R.id.tvToolbarSubTitle);
            if (tvToolbarSubTitle != null) {
                if (!TextUtils.isEmpty(subtitle)) {
                    tvToolbarSubTitle.setText(subtitle);
                    tvToolbarSubTitle.setVisibility(View.VISIBLE);
                } else
                    tvToolbarSubTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(bundleBookNowKey, bookNowSession);
        outState.putStringArrayList(bundleFlowListKey, flowList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves from the caller's tag to the next entry in flowList. For example, with the list
     * Launcher, UserDetails, Listing, Checkout, a call with UserDetails (index 1) picks Listing. A
     * finished session overrides this choice with the success or failure screen.
     */
    @Override
    public void showFragment(String fragmentTag) {
        Fragment fragment = null;
        String resultSubFlow = null;
        int index = -1;
        // indexOf is assigned inside the condition, so index is set only when the tag is in the
        // list.
        if (flowList.contains(fragmentTag) && (index = flowList.indexOf(fragmentTag)) + 1 < flowList.size()) {
            resultSubFlow = flowList.get(index + 1);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each step is pushed onto the back stack, so back returns to the previous step.
        transaction.addToBackStack("book_now_back_stack");

        //check finish flow condition
        if (bookNowSession.flowState == BookNowSession.Session_Flow_State.FINISH_WITH_SUCCESS || bookNowSession.flowState == BookNowSession.Session_Flow_State.FINISH_WITH_FAILURE) {
            if (bookNowSession.flowState == BookNowSession.Session_Flow_State.FINISH_WITH_SUCCESS) {
                resultSubFlow = BookNowSuccessFragment.TAG;
                flowList.clear();
                flowList.add(BookNowSuccessFragment.TAG);
            } else {
                flowList.clear();
                flowList.add(BookNowFailureFragment.TAG);
                resultSubFlow = BookNowFailureFragment.TAG;
            }
            // clear stack
            while (!getSupportFragmentManager().isStateSaved() && getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }

        if (resultSubFlow.equals(BookNowLauncherFragment.TAG)) {
            fragment = BookNowLauncherFragment.newInstance();
        } else if (resultSubFlow.equals(BookNowUserDetailsFragment.TAG)) {
            fragment = BookNowUserDetailsFragment.newInstance();
        } else if (resultSubFlow.equals(BookNowServicesListingParentFragment.TAG)) {
            fragment = BookNowServicesListingParentFragment.newInstance();
        } else if (resultSubFlow.equals(BookNowCheckoutFragment.TAG)) {
            fragment = BookNowCheckoutFragment.newInstance();
        } else if (resultSubFlow.equals(BookNowSuccessFragment.TAG)) {
            // Builds the booking summary from the session. Each field is copied only when its
            // source object is non-null.
            BooknowData booknowData = null;
            if (bookNowSession != null) {
                booknowData = new BooknowData();
                if (bookNowSession.booking != null) {
                    booknowData.setBookingId(bookNowSession.booking.getBookingId());
                    booknowData.setBookingNumber(bookNowSession.booking.getBookingNumber());
                }
                if (bookNowSession.serviceModel != null) {
                    booknowData.setServiceName(bookNowSession.serviceModel.getLinkName());
                }
                if (bookNowSession.consumer != null) {
                    booknowData.setConsumerName(bookNowSession.consumer.getConsumerName());
                }
                if (bookNowSession.selectedDate != null) {
                    booknowData.setDateTimestamp(bookNowSession.selectedDate.getDate());
                }
                if (bookNowSession.selectedSlot != null) {
                    booknowData.setSlotStartTime(bookNowSession.selectedSlot.getSlotStartTime());
                }
            }
            fragment = BookNowSuccessFragment.newInstance(booknowData);
        } else if (resultSubFlow.equals(BookNowFailureFragment.TAG)) {
            fragment = BookNowFailureFragment.newInstance();
        }

        transaction.replace(R.id.container, fragment);
        // Allows state loss so the transition still commits if state was already saved, at the
        // cost that it may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // A visible fragment with its own child back stack gets one child entry popped first, so
        // nested steps unwind before the activity's steps.
        for (Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag != null && frag.isVisible()) {
                FragmentManager childFm = frag.getChildFragmentManager();
                if (childFm.getBackStackEntryCount() > 0) {
                    childFm.popBackStack();
                    return;
                }
            }
        }
        // The first entry (the launcher) is never popped, so the container is never left empty;
        // back from there leaves the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else {
            // When opened from a view link, the home page is started on its home tab before
            // finishing, so the user lands inside the app instead of leaving it.
            if (getIntent().getAction() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Intent homeIntent = new Intent(this, HomePageActivity_new.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                homeIntent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());
                homeIntent.putExtra("from", "book_now");
                startActivity(homeIntent);
            }
            finish();
        }
    }

    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // The back stack depth serves as the current step number.
            int pos = getSupportFragmentManager().getBackStackEntryCount();
            updateProgressBar(pos);
        }
    };

    private void updateProgressBar(int pos) {
        // Uses integer percentage arithmetic. For example, 3 entries in a four-step flow gives
        // 3*100/4 = 75.
        progressBar.setProgress(pos * 100 / flowList.size());
    }

    @Override
    protected void onDestroy() {
        // Removes the listener and dismisses any open loading dialog before the activity's window
        // goes away.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public BookNowSession getSession() {
        return bookNowSession;
    }

    @Override
    public void showLoadingDialog(String title) {
        hideLoadingDialog();
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.layout_show_loading_dialog);
        TextView loadingText = loadingDialog.findViewById(R.id.loading_desc);
        if (TextUtils.isEmpty(title)) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(title);
        }
        // Touches outside do not dismiss the dialog. The key listener returns false, so keys such
        // as back keep their default handling.
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showInfoDialog(String title, String desc) {
        // The dialog carries no action listener and a null action, so it only shows the title and
        // description.
        ServicesInfoDialogFragment fragment = new ServicesInfoDialogFragment();
        fragment.setActionListener(null);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", desc);
        args.putString("action", null);
        fragment.setArguments(args);
        fragment.show(getFragmentManager(), ServicesInfoDialogFragment.TAG);
    }
}
