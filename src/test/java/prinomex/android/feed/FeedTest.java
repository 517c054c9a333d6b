/*
 * Runs the event feed end to end. Each test starts MainActivity through Screens.start, which loads
 * data from ApiStubServer, then taps rows, menus, dialogs and chips. It checks the resulting list,
 * the Realm store, preferences, snackbars, alarms and navigation. Screens.settle() follows every
 * action whose effect arrives later, and lastSnackbar and the banner test repeat it a few times
 * for late answers. The server can be switched to failing to drive error paths, and tearDown
 * switches it back so a failure never leaks into the next test. Most helpers read list, so start()
 * must run first in any test that uses them.
 */
package prinomex.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.adapter.EventListAdapter;
import prinomex.android.api.model.event.Event;
import prinomex.android.db.Bookmark;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.City;
import prinomex.android.events.BannerShowedEvent;
import prinomex.android.ui.activity.MainActivity;
import prinomex.android.utils.AppPreferences;
import stubs.api.ApiStubServer;

/** The event feed jobs J3-J11, each through MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Log URLs of shown banners, filled by onBannerShowed only while this object is registered
     * with EventBus, which only the banner test does.
     */
    private final List<String> shownBanners = new ArrayList<>();
    private MainActivity activity;
    /**
     * The feed's RecyclerView, taken by start().
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Store checks in each test, such as which ids are stored or bookmarked, assume the state
        // this leaves.
        Screens.clearStore();
    }

    @After
    public void tearDown() {
        ApiStubServer.shared().setFailing(false);
        // Balances the register call in the banner test; the other tests never register.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void openRefreshReplacesCacheAndListsHeadersVipBannersAndLoadingRow() throws Exception {
        // An event the server does not send, stored before the activity starts, to see whether the
        // first refresh keeps it.
        store(FeedRulesTest.event("999", 1, "10:00", false, false, "2661"));
        start();
        // The refresh replaced the cache: 999 is gone, 1022 is stored and 1023 is not stored after
        // the first load.
        assertFalse(stored("999"));
        assertTrue(stored("1022"));
        assertFalse(stored("1023"));
        // Four cities are stored, though the city panel shows three.
        assertEquals(4, DbManager.getCityList(app).size());
        assertNotNull(DbManager.getPlace(app, "401"));
        assertEquals(2, DbManager.getBanners(app).size());

        // Rows 0 to 2 are the VIP rows under the fixed header.
        assertEquals("Rekomenduojami", header(0));
        assertEquals(Arrays.asList("Vasaros festivalis Ąžuolyne", "Spektaklis Žiemos pasaka", "Opera po atviru dangumi"),
                Arrays.asList(title(0), title(1), title(2)));
        // Dated rows start at 3; rows 6 and 7 show further headers, the latter a formatted date of
        // four digits, two, two and a word.
        assertEquals("Šiandien", header(3));
        assertEquals("Rytoj", header(6));
        assertTrue(header(7).matches("\\d{4} \\d\\d \\d\\d \\S+"));
        // Row 5 is an AdMob row and row 11 a banner row, the same slots the adapter rules give.
        assertNotNull(row(5).itemView.findViewById(R.id.adView));
        assertNotNull(row(11).itemView.findViewById(R.id.iv_ad));
        assertEquals(4 /* loading row */, list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1));
    }

    @Test
    public void failedPullKeepsCacheAndRetryRefetches() throws Exception {
        start();
        // Row count after the first load; a failed pull must leave it unchanged.
        int rows = list.getAdapter().getItemCount();
        // Stored after the first load, so only a successful refresh can remove it.
        store(FeedRulesTest.event("999", 1, "10:00", false, false, "2661"));
        ApiStubServer.shared().setFailing(true);
        pull();
        // The error snackbar appears, and the cache, including 999, is left untouched.
        assertEquals("Įvyko klaida", lastSnackbar(R.id.snackbar_text).getText().toString());
        assertTrue(stored("999"));
        assertEquals(rows, list.getAdapter().getItemCount());

        ApiStubServer.shared().setFailing(false);
        // The snackbar action retries the refresh, which now succeeds and replaces the cache.
        lastSnackbar(R.id.snackbar_action).performClick();
        Screens.settle();
        assertFalse(stored("999"));
        // The refetched data gives the same rows as before.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void noEventsShowsMessageAndHidesCalendar() throws Exception {
        // Failing before the activity is built, so the very first load brings nothing.
        ApiStubServer.shared().setFailing(true);
        // Built directly rather than through start(), so list stays unset and the row helpers must
        // not be used here.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_items_message).getVisibility());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_show_calendar).getVisibility());
    }

    @Test
    public void loadingRowFetchesTenMoreDaysUntilNoneNewThenTapLoadsAgain() throws Exception {
        start();
        // Count after the first load, to show that loading added rows.
        int rows = list.getAdapter().getItemCount();
        // Each pass scrolls to the loading row and settles so a further range is fetched; after
        // three passes event 1027 is stored.
        lastRow();
        lastRow();
        View loading = lastRow().itemView;
        assertTrue(stored("1027"));
        assertTrue(list.getAdapter().getItemCount() > rows);
        // After the third pass the loading row shows its tap-to-load text.
        assertEquals(View.VISIBLE, loading.findViewById(R.id.text_click_to_load).getVisibility());

        ApiStubServer.shared().setFailing(true);
        // The tap starts a new fetch, which ends in the error snackbar while the server fails.
        loading.performClick();
        Screens.settle();
        assertEquals("Įvyko klaida", lastSnackbar(R.id.snackbar_text).getText().toString());
    }

    @Test
    public void cityChipFiltersListAndSecondTapClears() throws Exception {
        start();
        RadioGroup panel = activity.findViewById(R.id.rg_city_panel);
        // texts() reads the chips' labels in order.
        assertEquals(Arrays.asList("Vilnius", "Kaunas", "Klaipėda"), texts(panel));
        panel.getChildAt(1).performClick();
        Screens.settle();
        // After the tap only this city's events are listed, and every hash tag line begins with
        // "#Kaunas ".
        assertTrue(((Checkable) panel.getChildAt(1)).isChecked());
        assertEquals(Arrays.asList("Vasaros festivalis Ąžuolyne", "Opera po atviru dangumi", "Vasaros festivalis Ąžuolyne",
                "Kino vakaras: klasika"), column(R.id.title).subList(0, 4));
        assertAll(R.id.hash_tags, "#Kaunas .*");

        // A second tap on the checked chip unchecks it and clears the choice, stored as -1.
        panel.getChildAt(1).performClick();
        Screens.settle();
        assertFalse(((Checkable) panel.getChildAt(1)).isChecked());
        assertEquals(-1, AppPreferences.INSTANCE.getSelectedCityId(app));
        // With no city chosen this title is listed.
        assertTrue(column(R.id.title).contains("Vakaro džiazas"));
    }

    @Test
    public void categoryAndCityFiltersAreSavedAppliedAndRemoved() throws Exception {
        start();
        // At first the city filter item shows and the remove item is hidden.
        assertTrue(menu().findItem(R.id.filter_by_city).isVisible());
        assertFalse(menu().findItem(R.id.remove_filter).isVisible());

        AlertDialog dialog = openDialog(R.id.filter_by_category);
        assertEquals("Nemokamas renginys", dialog.getListView().getAdapter().getItem(0));
        // choose() ticks the item and confirms; only events with that category remain, as every
        // hash tag line shows.
        choose(dialog, 0);
        assertEquals(Arrays.asList("Fotografijų paroda Šviesa", "Jūros šventės koncertas", "Amatų mugė"), column(R.id.title).subList(0, 3));
        assertAll(R.id.hash_tags, ".*#Nemokamas renginys.*");

        dialog = openDialog(R.id.filter_by_city);
        // Klaipėda is third in the city dialog.
        assertEquals("Klaipėda", dialog.getListView().getAdapter().getItem(2));
        choose(dialog, 2);
        // Both choices are saved, the category by name and the city by id, with Klaipėda stored as
        // "2663".
        assertEquals(Arrays.asList("Nemokamas renginys"), AppPreferences.INSTANCE.getFilterSelectedCategories(app));
        assertEquals(Arrays.asList("2663"), AppPreferences.INSTANCE.getFilterSelectedCitiesIds(app));
        // Both filters apply together, so exactly three events remain.
        assertEquals(Arrays.asList("Jūros šventės koncertas", "Amatų mugė", "Pučiamųjų orkestras"), column(R.id.title));

        // The remove item shows once a filter is set.
        assertTrue(menu().findItem(R.id.remove_filter).isVisible());
        // Removing clears both saved lists and restores the full list.
        menu().performIdentifierAction(R.id.remove_filter, 0);
        Screens.settle();
        assertTrue(AppPreferences.INSTANCE.getFilterSelectedCitiesIds(app).isEmpty());
        assertTrue(AppPreferences.INSTANCE.getFilterSelectedCategories(app).isEmpty());
        assertTrue(column(R.id.title).contains("Vakaro džiazas"));
    }

    @Test
    public void filterItemOpensCategoriesWhenEveryCityIsInThePanel() throws Exception {
        start();
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        realm.beginTransaction();
        // Deletes city 2664, the stored city that has no chip, so every remaining city has one.
        realm.where(City.class).equalTo("id", 2664).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        // Rebuilds the menu so its items are shown or hidden for the new city list.
        activity.invalidateOptionsMenu();
        Screens.settle();
        // Both separate filter items are now hidden.
        assertFalse(menu().findItem(R.id.filter_by_city).isVisible());
        assertFalse(menu().findItem(R.id.filter_by_category).isVisible());
        // The single filter item then opens the category dialog directly.
        assertEquals("Nemokamas renginys", openDialog(R.id.filter).getListView().getAdapter().getItem(0));
    }

    @Test
    public void firstRefreshAsksForCityOnce() throws Exception {
        start();
        // The city dialog is showing right after the first refresh, with three cities.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView cities = dialog.findViewById(R.id.recycler);
        assertEquals(3, cities.getAdapter().getItemCount());
        int logged = FirebaseAnalytics.getLoggedEvents().size();
        // Clicks the row whose texts include Kaunas, wherever it sits.
        for (int i = 0; i < 3; i++) {
            View city = cities.findViewHolderForAdapterPosition(i).itemView;
            if (texts(city).contains("Kaunas")) {
                city.performClick();
            }
        }
        Screens.settle();
        assertFalse(dialog.isShowing());
        // The choice is saved as id 2662 and reported under this analytics event name.
        assertEquals(2662, AppPreferences.INSTANCE.getSelectedCityId(app));
        // Reads the entry logged right after the count taken before the click.
        assertEquals("first_launch_dialog_city_selected", FirebaseAnalytics.getLoggedEvents().get(logged).first);
        // The panel's second chip, Kaunas, is checked, and the list is filtered to that city.
        assertTrue(((Checkable) ((RadioGroup) activity.findViewById(R.id.rg_city_panel)).getChildAt(1)).isChecked());
        assertAll(R.id.hash_tags, "#Kaunas .*");

        // A second start, with a city already chosen, shows no new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        Screens.start(null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void calendarPickFetchesMissingDaysAndScrollsToTheDate() throws Exception {
        start();
        // the missing days cannot be fetched: an error with retry, the spinner stops
        ApiStubServer.shared().setFailing(true);
        // Day 40 lies beyond the loaded range, so its events must be fetched before the jump.
        pickDate(40);
        assertEquals("Įvyko klaida", lastSnackbar(R.id.snackbar_text).getText().toString());
        // After the error the refresh spinner is off.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
        ApiStubServer.shared().setFailing(false);
        // With the server working again the same pick fetches the days and scrolls, so the first
        // visible row is that day's event.
        assertEquals("Rudens mugė", pickDate(40));
        // no event on day 10: the first one after it
        assertEquals("Roko vakaras", pickDate(10));
    }

    /** Picks the day that many days from today in the date jump; returns the title of the first visible row. */
    private String pickDate(int days) throws Exception {
        // The calendar button opens a DatePickerDialog among the feed fragment's child fragments.
        activity.findViewById(R.id.btn_show_calendar).performClick();
        Screens.settle();
        DatePickerDialog picker = null;
        // Keeps the last DatePickerDialog in the fragment list.
        for (Fragment f : feed().getChildFragmentManager().getFragments()) {
            picker = f instanceof DatePickerDialog ? (DatePickerDialog) f : picker;
        }
        Calendar today = Calendar.getInstance();
        // The picker's earliest selectable day is today.
        assertEquals(today.get(Calendar.DAY_OF_YEAR), picker.getMinDate().get(Calendar.DAY_OF_YEAR));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing OK after selecting the day starts the jump.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Screens.settle();
        // The first visible row after the jump is the one the feed scrolled to.
        return title(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void bookmarkButtonAddsWithReminderRemovesAndKeepsStateOnRebuild() throws Exception {
        start();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Row 3 is the first dated row; its bookmark is stored at once, without a settle, and
        // schedules no alarm.
        row(3).itemView.findViewById(R.id.btn_add_to_bookmark).performClick();
        assertTrue(bookmarked("1002"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Row 1 is a VIP row, event 1008, whose bookmark schedules a reminder.
        row(1).itemView.findViewById(R.id.btn_add_to_bookmark).performClick();
        Screens.settle();
        assertTrue(bookmarked("1008"));
        assertEquals("Pridėta prie mėgstamų", lastSnackbar(R.id.snackbar_text).getText().toString());
        // The reminder alarm's PendingIntent carries the event id.
        Intent reminder = shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent();
        assertEquals("1008", reminder.getStringExtra("event_id"));

        // After a refresh rebuilds the rows, the star still shows the bookmark.
        pull();
        View star = row(1).itemView.findViewById(R.id.btn_add_to_bookmark);
        assertTrue(((Checkable) star).isChecked());
        // Tapping a checked star removes the bookmark.
        star.performClick();
        Screens.settle();
        assertFalse(bookmarked("1008"));
        assertEquals("Pašalinta iš mėgstamų", lastSnackbar(R.id.snackbar_text).getText().toString());
    }

    @Test
    public void bannerRowIsLoggedAndOpensItsUrl() throws Exception {
        start();
        // Registering lets onBannerShowed collect the log URL of each BannerShowedEvent; tearDown
        // unregisters.
        EventBus.getDefault().register(this);
        // Log requests counted so far; showing the banner must add one.
        int hits = ApiStubServer.shared().logHits();
        // Fetching row 11 binds the banner row, which starts its picture load and log request.
        View banner = row(11).itemView.findViewById(R.id.iv_ad);
        Screens.settle();
        // The picture and the log request come from the API stand-in on other threads: a busy machine may need longer.
        for (int i = 0; i < 10 && (((ImageView) banner).getDrawable() == null || ApiStubServer.shared().logHits() <= hits); i++) {
            Screens.settle();
        }
        // The last shown banner; its final digit, 1 or 2, tells which banner the row holds.
        String logUrl = shownBanners.get(shownBanners.size() - 1);
        assertNotNull(((ImageView) banner).getDrawable());
        assertTrue(logUrl, logUrl.matches(".*/log\\?banner=[12]"));
        assertTrue(ApiStubServer.shared().logHits() > hits);

        banner.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opened link ends in that same digit, so the tap follows this banner's own link.
        assertEquals("https://www.partner.example/akcija-" + logUrl.charAt(logUrl.length() - 1), open.getDataString());
    }

    @Subscribe
    public void onBannerShowed(BannerShowedEvent event) {
        // EventBus calls this on the posting thread, since no thread mode is given.
        shownBanners.add(event.getLogUrl());
    }

    @Test
    public void eventTapOpensEventScreenUnlessRefreshing() throws Exception {
        start();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        NavController nav = Navigation.findNavController(activity, R.id.home_container);
        // While refreshing, a tap on an event row is ignored and the list destination stays
        // current.
        swipe.setRefreshing(true);
        row(3).itemView.performClick();
        Screens.settle();
        assertEquals(R.id.eventListFragment, nav.getCurrentDestination().getId());

        swipe.setRefreshing(false);
        row(3).itemView.performClick();
        Screens.settle();
        // With refreshing off the tap navigates to the event screen, passing the event id as
        // eventId.
        assertEquals(R.id.eventFragment, nav.getCurrentDestination().getId());
        assertEquals("1002", nav.getCurrentBackStackEntry().getArguments().getString("eventId"));
    }

    private void start() throws Exception {
        // Any test using list, row, title or column must call this first.
        activity = Screens.start(null);
        list = activity.findViewById(R.id.recycler_view);
    }

    private Fragment feed() {
        // Walks two nested navigation hosts: the primary fragment of main_container's host, then
        // the primary fragment of the home_container host inside it, which is the feed.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return home.getChildFragmentManager().findFragmentById(R.id.home_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView.ViewHolder row(int position) {
        // Scrolls first, then runs the main looper for 100 ms so the layout pass binds the row;
        // without this an off-screen holder can be null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position);
    }

    private RecyclerView.ViewHolder lastRow() throws Exception {
        // Scrolling to the last row binds the loading row, and settling lets the fetch it starts
        // finish.
        row(list.getAdapter().getItemCount() - 1);
        Screens.settle();
        // Reads the last position again, since that fetch may have grown the list.
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
    }

    private String title(int position) {
        return ((TextView) row(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** The texts of view id in every row above the loading row, as the user scrolls down. */
    private List<String> column(int id) {
        List<String> texts = new ArrayList<>();
        // Stops before the last row, the loading row; row() scrolls each position into view in
        // turn.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            TextView text = row(i).itemView.findViewById(id);
            // Rows without that view, such as ad rows, are skipped.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private void assertAll(int id, String regex) {
        for (String text : column(id)) {
            // The text that fails to match becomes the assertion message.
            assertTrue(text, text.matches(regex));
        }
    }

    /** The sticky header text above the row. */
    private String header(int position) {
        EventListAdapter adapter = (EventListAdapter) list.getAdapter();
        // A fresh holder with the list as parent, bound to the position the way the sticky header
        // is.
        EventListAdapter.HeaderViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.text_section_title)).getText().toString();
    }

    /** Plays a pull: its spinner animation never ends without drawing here, so the gesture's end is run, the layout's listener. */
    private void pull() throws Exception {
        // Reads SwipeRefreshLayout's private listener field by reflection; getDeclaredField throws
        // NoSuchFieldException if no field has that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh))).onRefresh();
        // Lets the refresh the listener started finish.
        Screens.settle();
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private AlertDialog openDialog(int menuItem) throws Exception {
        // Runs the menu item as a tap would, so the latest dialog is the one it opened.
        menu().performIdentifierAction(menuItem, 0);
        Screens.settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(AlertDialog dialog, int item) throws Exception {
        ListView items = dialog.getListView();
        // getChildAt counts visible children, so item must be among the dialog's visible rows;
        // position and id are both item.
        items.performItemClick(items.getChildAt(item), item, item);
        // The positive button confirms the choice.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    /** Waits a little longer for a snackbar whose answer comes late on a busy machine. */
    private TextView lastSnackbar(int id) throws InterruptedException {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, found);
        // Retries up to five settles while nothing is found; if nothing ever appears, get()
        // throws.
        for (int i = 0; i < 5 && found.isEmpty(); i++) {
            Screens.settle();
            find(activity.getWindow().getDecorView(), id, found);
        }
        // Takes the last match in tree order as the newest snackbar.
        return (TextView) found.get(found.size() - 1);
    }

    private static void find(View view, int id, List<View> found) {
        // Depth-first, parents before children, so found lists views in tree order.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView, including subclasses such as radio buttons, adds its own text and is not
        // searched further.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private void store(Event event) {
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        realm.beginTransaction();
        realm.insertOrUpdate(event);
        // Committed at once so later queries see the event.
        realm.commitTransaction();
    }

    private boolean stored(String id) {
        // Events are looked up by their mId field, bookmarks below by eventId.
        return Realm.getInstance(DbManager.getRealmConfiguration(app)).where(Event.class).equalTo("mId", id).findFirst() != null;
    }

    private boolean bookmarked(String id) {
        return Realm.getInstance(DbManager.getRealmConfiguration(app)).where(Bookmark.class).equalTo("eventId", id).findFirst() != null;
    }
}
