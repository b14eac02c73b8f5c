/*
 * Drives the book-now flow, the requests dashboard and three home-page widgets under Robolectric
 * against a local ServicesServer that answers from stubs/services.json. setUp gives every test a
 * fresh server and signs in user 7. launch and open keep the current controller and activity in
 * fields that the small view helpers read. Server results are waited for with list, finished,
 * loaded or idleUntil rather than asserted straight after a click. A test that restarts the server
 * stores the new one in server, because tearDown stops whatever that field holds.
 */
package com.lannovel;

import android.app.*;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.quikrservices.booknow.controller.BookNowSession;
import com.lannovel.quikrservices.booknow.model.*;
import com.lannovel.quikrservices.booknow.ui.*;
import com.lannovel.quikrservices.component.contract.*;
import com.lannovel.quikrservices.component.widget.*;
import com.lannovel.quikrservices.dashboard.activity.HomeDashboardActivity;
import com.lannovel.quikrservices.instaconnect.helpers.*;
import com.lannovel.quikrservices.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.*;

import stubs.ServicesServer;

import static com.lannovel.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesAppTest {
    private ServicesServer server;
    private ActivityController<BookNowLauncherActivity> controller;
    private BookNowLauncherActivity activity;
    private ActivityController<HomeDashboardActivity> dashboardController;
    private HomeDashboardActivity dashboard;
    private Activity host;
    private final List<Item> items = Arrays.asList(new Item("Plumbing"), new Item("Painting"));

    @Before
    public void setUp() throws Exception {
        server = startServer();
        signIn(7, "Asha", "9876543210");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void launch(long serviceId, Intent intent) throws Exception {
        // putExtra adds the model to the caller's own intent, so an intent reused across launches
        // keeps it; an earlier activity from the same test is left running.
        controller = Robolectric.buildActivity(BookNowLauncherActivity.class, intent.putExtra(BookNowLauncherActivity.extraModel, service(serviceId))).setup();
        activity = controller.get();
    }

    /**
     * The tests expect 25 on the launcher, 50 on user details, 75 on the task list and 100 once
     * the flow has finished.
     */
    private int progress() {
        return ((ProgressBar) activity.findViewById(R.id.book_now_progress)).getProgress();
    }

    /**
     * Only one looper round follows the click, so anything that needs a server reply is checked
     * through list or finished.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        idle();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Waits for the list to exist and hold at least one row; after 300 rounds it returns whatever
     * is there, possibly null.
     */
    private ListView list(int id) throws Exception {
        idleUntil(() -> activity.findViewById(id) != null && ((ListView) activity.findViewById(id)).getCount() > 0);
        return activity.findViewById(id);
    }

    /** The text of the success or failure step, at 100. */
    private String finished() throws Exception {
        ViewGroup container = activity.findViewById(R.id.container);
        // A TextView as the container's first child is what the tests take as the success or
        // failure step.
        idleUntil(() -> container.getChildAt(0) instanceof TextView);
        assertEquals(100, progress());
        return textOf(container.getChildAt(0));
    }

    private void assertErrorDialog() throws Exception {
        // Only a showing dialog counts, and it is dismissed afterwards so the next call in the
        // same test cannot pass on it.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.services_booknow_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    private void open(Intent intent) throws Exception {
        dashboardController = Robolectric.buildActivity(HomeDashboardActivity.class, intent).setup();
        dashboard = dashboardController.get();
        loaded();
    }

    private void loaded() throws Exception {
        idleUntil(() -> !dashboard.findViewById(R.id.progressBar).isShown());
    }

    private ViewPager pager() {
        return dashboard.findViewById(R.id.vpHomeDashboard);
    }

    private Object page(int tab) {
        Object view = ((FragmentStatePagerAdapter) pager().getAdapter()).getItem(tab).getView();
        // A tab with rows gives its ListView; any other view is cast to TextView, so an empty or
        // failed tab yields its message text.
        return view instanceof ListView ? view : textOf((View) view);
    }

    private TextView tab(int position) {
        // The sliding tab layout's first child holds one TextView per tab, in tab order.
        return (TextView) ((ViewGroup) ((ViewGroup) dashboard.findViewById(R.id.sliding_tab_layout)).getChildAt(0)).getChildAt(position);
    }

    /** A screen's own item model; parcelable as a rate card is. */
    static class Item extends ViewRateCard implements WidgetTitleItem, WidgetTitleSubtitleItem {
        Item(String title) {
            name = title;
        }

        public String getTitle() {
            return name;
        }

        public String getSubTitle() {
            return "Book " + name;
        }

        public String getUrl() {
            // A file URL resolved against the working directory; the sundaram test expects the
            // image loaded from it to reach width 24.
            return "file:src/main/res/drawable/ic_back.png";
        }
    }

    private <T extends View> T inflate(int layout) {
        // Each call builds a new host; inflating with a null parent drops the layout root's own
        // layout parameters, setContentView attaches the view for layout, and the unchecked cast
        // fails at the caller if T is wrong.
        host = Robolectric.setupActivity(HomePageActivity_new.class);
        T view = (T) LayoutInflater.from(host).inflate(layout, null);
        host.setContentView(view);
        return view;
    }

    @Test
    public void booksAServiceThatTheDashboardThenLists() throws Exception {
        launch(1, new Intent());
        assertEquals("Home Cleaning", textOf(text(R.id.tvToolbarTitle)));
        assertEquals(25, progress());
        click(R.id.book_now);
        assertEquals(50, progress());
        click(R.id.next);
        assertEquals(75, progress());
        list(R.id.task_list).setItemChecked(1, true);
        click(R.id.next);
        // The server offers 09:00, 13:00 and 17:00 on each of two days, six rows; in
        // date-then-time order row 4 is the second day's 13:00, which the confirmation must name.
        list(R.id.slot_list).setItemChecked(4, true);
        click(R.id.confirm);
        // BN1001 is 1000 plus booking id 1, the first on this test's fresh server; the date varies
        // by run, hence .+.
        assertTrue(finished().matches("Booking BN1001 confirmed: Home Cleaning for Asha on .+ at 13:00"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        open(new Intent());
        // The booked day starts after now, so it is ongoing, and the server lists bookings after
        // the file's requests, so it is the last row.
        ListView ongoing = (ListView) page(0);
        int last = ongoing.getCount() - 1;
        assertEquals("Home Cleaning BN1001", ongoing.getItemAtPosition(last));
        ongoing.performItemClick(null, last, last);
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        ViewGroup content = Robolectric.buildActivity(BookingDetailsActivity.class, details).setup().get().findViewById(android.R.id.content);
        assertEquals("Booking BN1001: Home Cleaning at 13:00", textOf(content.getChildAt(0)));
    }

    @Test
    public void aServiceWithoutBookNowStopsAtTheLauncher() throws Exception {
        launch(3, new Intent());
        assertEquals(100, progress());
        assertEquals(View.GONE, activity.findViewById(R.id.book_now).getVisibility());
    }

    @Test
    public void startsOnUserDetailsAndBackGoesHomeWhenOpenedFromALink() throws Exception {
        // ACTION_VIEW with extraOpenUserDetails skips the launcher and opens on user details at
        // 50.
        launch(1, new Intent(Intent.ACTION_VIEW).putExtra(BookNowSession.extraOpenUserDetails, true));
        assertEquals(50, progress());
        activity.onBackPressed();
        idle();
        assertEquals(25, progress());
        // Back from the launcher must finish the activity and start the home page; the -1 default
        // makes a missing pager index fail.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity_new.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("com.lannovel.intent.extra.PAGER_INDEX", -1));
        assertEquals("book_now", home.getStringExtra("from"));
    }

    @Test
    public void theLocalityIsKeptForTheSameUserOnly() throws Exception {
        Intent details = new Intent().putExtra(BookNowSession.extraOpenUserDetails, true);
        launch(1, details);
        text(R.id.locality).setText("Koramangala");
        click(R.id.next);
        // A relaunch for the same user must show the locality again, and one after signing in user
        // 8 an empty field.
        launch(1, details);
        assertEquals("Koramangala", textOf(text(R.id.locality)));
        signIn(8, "Ravi", "9000000000");
        launch(1, details);
        assertEquals("", textOf(text(R.id.locality)));
    }

    @Test
    public void aRecreatedActivityKeepsItsSessionAndFlow() throws Exception {
        launch(1, new Intent());
        click(R.id.book_now);
        click(R.id.next);
        list(R.id.task_list).setItemChecked(0, true);
        server.stop();
        // The click reaches a stopped server and skips the idle that click() adds before the
        // activity is recreated.
        activity.findViewById(R.id.next).performClick();
        // startServer gives a new port and writes it to services.api; the new server holds no
        // bookings.
        server = startServer();
        controller.recreate();
        activity = controller.get();
        // The recreated activity must still be on the task list; the task is checked again before
        // next, and the slot list's six rows are two days of three times.
        assertEquals(75, progress());
        list(R.id.task_list).setItemChecked(0, true);
        click(R.id.next);
        assertEquals(6, list(R.id.slot_list).getCount());
    }

    @Test
    public void eachStepSaysWhatWentWrongAndStays() throws Exception {
        // With no stored name or mobile, next on user details must flag the empty name.
        signIn(7, "", "");
        launch(1, new Intent());
        click(R.id.book_now);
        click(R.id.next);
        assertNotNull(text(R.id.name).getError());
        text(R.id.name).setText("Asha");
        text(R.id.mobile).setText("98765x");
        click(R.id.next);
        assertNotNull(text(R.id.mobile).getError());
        assertEquals(50, progress());
        text(R.id.mobile).setText("9876543210");
        click(R.id.next);
        list(R.id.task_list);
        click(R.id.next);
        assertEquals(activity.getString(R.string.services_booknow_no_task), ShadowToast.getTextOfLatestToast());

        String api = System.getProperty("services.api");
        // Prefixing missing/ gives every path a first segment that the ServicesServer routes
        // nowhere, so it answers 404 and the error dialog must appear; the property is restored
        // right after.
        System.setProperty("services.api", api + "missing/");
        list(R.id.task_list).setItemChecked(0, true);
        click(R.id.next);
        assertErrorDialog();
        System.setProperty("services.api", api);
        // With the server stopped, next must toast network_error and start NoNetworkActivity.
        server.stop();
        click(R.id.next);
        idleUntil(() -> activity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(".ui.NoNetworkActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        server = startServer();
        // The server has no booking 99, so posting its steps gets success false and the error
        // dialog again.
        BookingModel unknown = (BookingModel) GsonHelper.fromJson("{\"bookingId\":99}", BookingModel.class);
        activity.getSession().booking = unknown;
        click(R.id.next);
        assertErrorDialog();

        activity.getSession().booking = null;
        click(R.id.next);
        list(R.id.slot_list);
        click(R.id.confirm);
        assertEquals(activity.getString(R.string.services_booknow_no_slot), ShadowToast.getTextOfLatestToast());
        // Confirming for booking 99 gets success false; the activity is paused and stopped before
        // any idle, and the failure step must still show.
        activity.getSession().booking = unknown;
        list(R.id.slot_list).setItemChecked(0, true);
        activity.findViewById(R.id.confirm).performClick();
        controller.pause().stop();
        assertEquals(activity.getString(R.string.services_booknow_failure), finished());
    }

    @Test
    public void theRateCardListsTheServicesCards() throws Exception {
        launch(1, new Intent());
        click(R.id.rate_card);
        BookNowRateCardActivity cards = Robolectric.buildActivity(BookNowRateCardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Home Cleaning", textOf(cards.findViewById(R.id.tvToolbarSubTitle)));
        ListView list = cards.findViewById(R.id.rate_card_list);
        idle();
        // The second line of a row stays hidden until the row is tapped.
        View rates = list.getChildAt(1).findViewById(android.R.id.text2);
        assertEquals(View.GONE, rates.getVisibility());
        list.getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, rates.getVisibility());
        shadowOf(cards).clickMenuItem(R.id.action_info);
        idle();
        assertEquals(activity.getString(R.string.services_booknow_ratecard_info_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Opened with only the rate card extra, service 2's first row shows its second line at
        // once, and service 3's cards make the activity finish.
        list = Robolectric.buildActivity(BookNowRateCardActivity.class, new Intent().putExtra("extra_view_rate_card", service(2).rateCards)).setup().get().findViewById(R.id.rate_card_list);
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(android.R.id.text2).getVisibility());
        assertTrue(Robolectric.buildActivity(BookNowRateCardActivity.class, new Intent().putExtra("extra_view_rate_card", service(3).rateCards)).setup().get().isFinishing());
    }

    @Test
    public void contactInfoIsAskedFirst() throws Exception {
        // User 0 with no name or mobile makes the dashboard first request contact info for result,
        // code 600; cancelling must finish it, and an OK from a filled form must not.
        signIn(0, "", "");
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            dashboard = Robolectric.buildActivity(HomeDashboardActivity.class).setup().get();
            IntentForResult form = shadowOf(dashboard).getNextStartedActivityForResult();
            assertEquals(600, form.requestCode);
            if (result == Activity.RESULT_OK) {
                ContactInfoCollectionActivity contact = Robolectric.buildActivity(ContactInfoCollectionActivity.class, form.intent).setup().get();
                EditText name = contact.findViewById(R.id.name);
                EditText mobile = contact.findViewById(R.id.mobile);
                contact.findViewById(R.id.next).performClick();
                assertNotNull(name.getError());
                name.setText("Asha");
                mobile.setText("98765");
                contact.findViewById(R.id.next).performClick();
                assertNotNull(mobile.getError());
                mobile.setText("9876543210");
                contact.findViewById(R.id.next).performClick();
                assertEquals(result, shadowOf(contact).getResultCode());
            }
            // The result is delivered with null data, so only its code reaches the dashboard.
            shadowOf(dashboard).receiveResult(form.intent, result, null);
            assertEquals(result == Activity.RESULT_CANCELED, dashboard.isFinishing());
        }
        loaded();
        // The ongoing tab then holds 4 rows for the mobile entered, and a new dashboard asks for
        // nothing.
        assertEquals(4, ((ListView) page(0)).getCount());
        open(new Intent());
        assertNull(shadowOf(dashboard).getNextStartedActivityForResult());
    }

    @Test
    public void loadsTheRequestsIntoTheirTabs() throws Exception {
        open(new Intent());
        assertEquals("COMPLETED", textOf(tab(1)));
        assertEquals("Carpentry, Koramangala", ((ListView) page(0)).getItemAtPosition(0));
        assertEquals(1, ((ListView) page(1)).getCount());

        // Pause and resume reload the dashboard for user 2's mobile, which has no requests, so
        // both tabs show their empty messages.
        signIn(2, "Ravi", "9000000000");
        dashboardController.pause().resume();
        loaded();
        assertEquals("No ongoing requests", page(0));
        assertEquals("No completed requests", page(1));

        server.stop();
        open(new Intent());
        assertEquals("Your requests could not be loaded", textOf(dashboard.getSupportFragmentManager().findFragmentById(R.id.failure_fragment_container).getView()));
    }

    @Test
    public void theTabIsPickedByIntentOrTapAndKeptOnReload() throws Exception {
        // isFinish true wins over tab_position 0 and selects the completed tab, position 1.
        open(new Intent().putExtra("tab_position", 0).putExtra("isFinish", true));
        assertEquals(1, pager().getCurrentItem());
        tab(0).performClick();
        assertEquals(0, pager().getCurrentItem());
        assertEquals(dashboard.getResources().getColor(R.color.qb_tab_text_selected), tab(0).getCurrentTextColor());
        assertEquals(dashboard.getResources().getColor(R.color.qb_tab_text_normal), tab(1).getCurrentTextColor());
        // A reload keeps the tapped tab, while a new intent's tab_position applies on the next
        // reload.
        dashboardController.pause().resume();
        loaded();
        assertEquals(0, pager().getCurrentItem());
        dashboardController.newIntent(new Intent().putExtra("tab_position", 1)).pause().resume();
        loaded();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void aTappedRequestOpensTheScreenForItsStatus() throws Exception {
        open(new Intent());
        String opened = "";
        // i / 4 and i % 4 walk ongoing rows 0 to 3, then completed row 0 when i is 4.
        for (int i = 0; i < 5; i++) {
            ((ListView) page(i / 4)).performItemClick(null, i % 4, 0);
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            // replaceAll leaves a space and the text after the last dot; then come searchId, 0
            // when absent, and the isFinish extra, null when absent.
            opened += intent.getComponent().getShortClassName().replaceAll(".*\\.", " ") + intent.getLongExtra("searchId", 0) + intent.getExtras().get("isFinish");
        }
        // So ongoing rows 0 and 3 open SearchProcessing without an id, row 1 with 502, row 2 opens
        // ResultsListingActivity for 503, and the completed row for 505 with isFinish true.
        assertEquals(" SearchProcessing0null SearchProcessing502null ResultsListingActivity503false SearchProcessing0null ResultsListingActivity505true", opened);

        ((ListView) page(0)).performItemClick(null, 3, 0);
        // Ongoing row 3 is started for result with code 100; an OK result carrying isFinish true
        // must leave the reloaded dashboard on the completed tab.
        IntentForResult retry = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(100, retry.requestCode);
        shadowOf(dashboard).receiveResult(retry.intent, Activity.RESULT_OK, new Intent().putExtra("isFinish", true));
        loaded();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void sundaramShowsItsDataAndLoadsItsImage() throws Exception {
        SundaramActionComponent component = inflate(R.layout.sundaram_action_component);
        ImageView image = component.findViewById(R.id.promo_image);
        component.setImageUrl(null);
        assertEquals(R.drawable.ic_shimmer_lannovel, shadowOf(image.getDrawable()).getCreatedFromResId());
        // After setData the button shows the item's subtitle, and the test waits until the image
        // from getUrl has width 24.
        component.setData(items.get(0));
        assertEquals("Book Plumbing", textOf(component.actionButton));
        idleUntil(() -> image.getDrawable().getIntrinsicWidth() == 24);
        assertEquals(24, image.getDrawable().getIntrinsicWidth());
        View[] clicked = new View[1];
        component.setActionBtnClickListener(v -> clicked[0] = v);
        component.actionButton.performClick();
        assertSame(component.actionButton, clicked[0]);
    }

    @Test
    public void tyrionListsItemsAndHidesWhenEmpty() throws Exception {
        TyrionHorizontalScrollableComponent component = inflate(R.layout.tyrion_horizontal_scrollable_component);
        View[] clicked = new View[1];
        component.setData(items, v -> clicked[0] = v);
        idle();
        RecyclerView list = component.findViewById(R.id.list_view);
        View second = list.getChildAt(1);
        assertEquals("Painting", textOf(second.findViewById(R.id.title)));
        second.performClick();
        // The tapped view carries its item as tag, so the listener can tell which one was chosen.
        assertSame(items.get(1), clicked[0].getTag());
        // An empty list hides the whole component and a null listener is accepted; new data shows
        // it again.
        component.setData(Collections.<Item>emptyList(), null);
        assertEquals(View.GONE, component.getVisibility());
        component.setData(items, null);
        assertEquals(View.VISIBLE, component.getVisibility());
        idle();
        assertEquals(host.getResources().getDimensionPixelSize(R.dimen.service_horizontal_scroll_tile_margin), list.getLayoutManager().getLeftDecorationWidth(list.getChildAt(1)));
    }

    @Test
    public void viewAllListsEveryCategory() throws Exception {
        ViewMoreNonExpandableListComponent component = inflate(R.layout.view_more_non_expandable_list_component);
        component.setHeader("Categories");
        component.setFooter("View all");
        assertEquals("Categories", textOf(component.findViewById(R.id.info_title)));
        component.categories = new ArrayList<>(items);
        component.viewAllButton.performClick();
        // View all starts ViewAllCategoryActivity from the host; its list, the content's first
        // child, must have Painting second.
        ViewGroup content = Robolectric.buildActivity(ViewAllCategoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        assertEquals("Painting", ((ListView) content.getChildAt(0)).getItemAtPosition(1));
    }
}
