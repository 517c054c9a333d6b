/*
 * Drives whole user paths through MainActivity under Robolectric. Screens.start opens the activity
 * from an event or place deep link, or with no link. The test then clicks views, lets
 * Screens.settle run the pending work, and reads the outcome from the toolbar, the visible texts,
 * the two navigation controllers, started intents, scheduled alarms, notifications and the Realm
 * store. The store is cleared before each test, and some tests turn the server's failure switch on
 * and off to reach the not-found and retry states. Expected dates are built from today through
 * DatetimeUtils.formatDateTime.
 */
package prinomex.android.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import prinomex.android.HomeNavDirections;
import prinomex.android.NavGraphDirections;
import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.alarm.EventNotificationReceiver;
import prinomex.android.db.Bookmark;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.InboxMessage;
import prinomex.android.ui.activity.MainActivity;
import prinomex.android.ui.fragment.event.EventFragment;
import prinomex.android.utils.DatetimeUtils;
import stubs.api.ApiStubServer;

/** J12-J17: event, place, events at a place, reminder and favorites, run from MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    /**
     * Deep-link prefixes; appending an id gives the link that opens that event or place screen.
     */
    private static final String EVENT = "http://www.site.example/event/";
    private static final String PLACE = "http://www.site.example/place/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.clearStore();
    }

    // J12: an event outside the feed's 30 days comes from the API by id; its place is fetched and cached.
    @Test
    public void eventScreenLoadsFromApi() throws Exception {
        MainActivity activity = Screens.start(EVENT + "1026");

        assertEquals("Rudens mugė", activity.getBinding().toolbar.getTitle().toString());
        // date(40, 18, true) formats the day 40 days from today at 18:00, with the time shown.
        // texts() collects only visible views, so each of these strings must actually be on
        // screen.
        assertTrue(texts(activity).containsAll(Arrays.asList("Rudens mugė", date(40, 18, true), "Ąžuolyno estrada",
                "Ūkininkų ir amatininkų mugė.")));
        // A non-null drawable means an image was set on the picture view.
        assertNotNull(eventFragment(activity).getBinding().ivEventPicture.getDrawable());
        // DbManager.getPlace reads the store directly, so this passes only if opening the event
        // saved place 201.
        assertNotNull(DbManager.getPlace(app, "201"));
    }

    // J12: an id nobody knows shows "not found"; an event the API could not give shows it too, and retry loads it.
    @Test
    public void eventNotFoundAndRetry() throws Exception {
        // The server does not know id 9999, so both the not-found label and the retry button show.
        MainActivity activity = Screens.start(EVENT + "9999");
        assertTrue(texts(activity).containsAll(Arrays.asList(app.getString(R.string.event_not_found), app.getString(R.string.retry))));

        // With the server failing, event 1026 is opened on the same home navigation graph. It
        // cannot be loaded, so not found shows again.
        ApiStubServer.shared().setFailing(true);
        homeNav(activity).navigate(HomeNavDirections.actionGlobalEventFragment("1026"));
        Screens.settle();
        assertTrue(texts(activity).contains(app.getString(R.string.event_not_found)));

        ApiStubServer.shared().setFailing(false);
        // With the switch off again, retry reloads the event in the fragment that is currently
        // shown. The label disappearing and the toolbar title together confirm that the reload
        // worked.
        eventFragment(activity).getBinding().retry.performClick();
        Screens.settle();
        assertFalse(texts(activity).contains(app.getString(R.string.event_not_found)));
        assertEquals("Rudens mugė", activity.getBinding().toolbar.getTitle().toString());
    }

    // J13: the bookmark menu item shows and toggles the bookmark; adding schedules the reminder.
    @Test
    public void bookmarkToggleFromEventMenu() throws Exception {
        MainActivity activity = Screens.start(EVENT + "1008");
        // This MenuItem is fetched once and checked after each toggle, so the assertions hold only
        // if the menu keeps this item and updates its state.
        MenuItem item = activity.getBinding().toolbar.getMenu().findItem(R.id.add_to_bookmarks);
        assertFalse(item.isChecked());

        // performIdentifierAction runs the menu's click handling the way a tap would. settle lets
        // the bookmark save and the snackbar appear before the checks.
        activity.getBinding().toolbar.getMenu().performIdentifierAction(R.id.add_to_bookmarks, 0);
        Screens.settle();
        assertTrue(item.isChecked());
        // The icon's shadow reports the resource the icon was created from, which tells the
        // selected icon from the plain one.
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(item.getIcon()).getCreatedFromResId());
        assertEquals(app.getString(R.string.added_to_bookmarks), snackbar(activity));
        assertEquals(1, bookmarks().size());
        // The next scheduled alarm holds a PendingIntent with the intent saved when the alarm was
        // set. Its event_id extra ties the reminder to event 1008.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals("1008", shadowOf(alarm.operation).getSavedIntent().getStringExtra("event_id"));

        activity.getBinding().toolbar.getMenu().performIdentifierAction(R.id.add_to_bookmarks, 0);
        Screens.settle();
        assertFalse(item.isChecked());
        assertEquals(R.drawable.ic_favorite, shadowOf(item.getIcon()).getCreatedFromResId());
        assertEquals(app.getString(R.string.removed_from_bookmarks), snackbar(activity));
        assertTrue(bookmarks().isEmpty());

        // After going to the place screen and back, the event screen shows its menu again, and the
        // bookmark item must still read unchecked to match the removed bookmark.
        eventFragment(activity).getBinding().eventPlace.performClick();
        Screens.settle();
        activity.onBackPressed();
        Screens.settle();
        assertFalse(activity.getBinding().toolbar.getMenu().findItem(R.id.add_to_bookmarks).isChecked());
    }

    // J13: share, add to calendar, navigate, buy ticket and Facebook hand the event to other apps.
    @Test
    public void eventActionsStartOtherApps() throws Exception {
        // Registers a browser activity for ACTION_VIEW with the https scheme, so the buy-ticket
        // and Facebook links have an app to resolve to.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        MainActivity activity = Screens.start(EVENT + "1008");
        EventFragment fragment = eventFragment(activity);

        activity.getBinding().toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        // Share starts a chooser, and the actual share intent is its EXTRA_INTENT. The text must
        // start with the title followed by " @ ", contain the date six days ahead at 19:00, and
        // end with a blank line and the see-more text that holds the event link.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Spektaklis Žiemos pasaka @ ") && text.contains(date(6, 19, true)));
        assertTrue(text.endsWith("\n\n" + app.getString(R.string.see_more_, EVENT + "1008")));

        fragment.getBinding().icAddToCalendar.performClick();
        Intent calendar = nextStarted();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        // The begin time is 19:00 local time, six days from today, in epoch milliseconds. The end
        // is one hour later, 3 600 000 ms after the begin.
        long begin = calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        assertEquals(millis(6, 19), begin);
        assertEquals(begin + 3600_000, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Vilnius, Šviesos salė", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals("Spektaklis Žiemos pasaka", calendar.getStringExtra(CalendarContract.Events.TITLE));

        fragment.getBinding().ivEventPlaceNavigate.performClick();
        // The navigate action starts an intent whose data is a geo URI with the place's
        // coordinates, followed by a query.
        assertTrue(nextStarted().getData().toString().startsWith("geo:54.687,25.279?q="));

        fragment.getBinding().buyTicketButton.performClick();
        // chosenUri asserts that a chooser was started and unwraps it, so both links must go
        // through a chooser.
        assertEquals("https://bilietai.example/renginys/1008", chosenUri().toString());
        fragment.getBinding().containerFacebook.performClick();
        assertEquals("https://www.facebook.com/events/100000000001008", chosenUri().toString());

        // From here on, starting an intent that no activity matches fails. The browser registered
        // above accepts only https, so the geo intent and the calendar edit find no app, and the
        // screen must show the not-found snackbar for maps and for the calendar.
        shadowOf(app).checkActivities(true);
        fragment.getBinding().ivEventPlaceNavigate.performClick();
        Screens.settle();
        assertEquals(app.getString(R.string.map_application_not_found), snackbar(activity));
        fragment.getBinding().icAddToCalendar.performClick();
        Screens.settle();
        assertEquals(app.getString(R.string.calendar_application_not_found), snackbar(activity));
    }

    // J13: the place row opens the place screen, "all events" the events-at-place screen.
    @Test
    public void eventOpensPlaceAndEventsAtPlace() throws Exception {
        MainActivity activity = Screens.start(EVENT + "1008");

        // The place row navigates the home controller to the place screen, titled with the place
        // name. After going back, "all events" lands on the main controller, so the two screens
        // live in different NavControllers.
        eventFragment(activity).getBinding().eventPlace.performClick();
        Screens.settle();
        assertEquals(R.id.placeFragment, homeNav(activity).getCurrentDestination().getId());
        assertEquals("Šviesos salė", activity.getBinding().toolbar.getTitle().toString());

        activity.onBackPressed();
        Screens.settle();
        eventFragment(activity).getBinding().allEvents.performClick();
        Screens.settle();
        assertEquals(R.id.placeEventListFragment, mainNav(activity).getCurrentDestination().getId());
    }

    // J14: the place screen shows the place, dials, navigates and opens its events.
    @Test
    public void placeScreenShowsAndActs() throws Exception {
        MainActivity activity = Screens.start(PLACE + "101");
        assertEquals("Šviesos salė", activity.getBinding().toolbar.getTitle().toString());
        // These are the place's address, phone, opening hours, description and the Facebook row
        // label, each of which must be visible.
        assertTrue(texts(activity).containsAll(Arrays.asList("Gedimino pr. 10, Vilnius", "+37060000101", "I-V 10:00-22:00",
                "Koncertų ir teatro salė miesto centre.", app.getString(R.string.facebook))));
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.iv_place_image)).getDrawable());

        // The phone row starts ACTION_DIAL with a tel URI holding the number shown, and navigate
        // starts an intent with a geo URI.
        activity.findViewById(R.id.container_place_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+37060000101", dial.getData().toString());
        activity.findViewById(R.id.iv_place_navigate).performClick();
        assertEquals("geo", nextStarted().getData().getScheme());

        // "All events" opens the events-at-place list on the main controller.
        activity.findViewById(R.id.all_events).performClick();
        Screens.settle();
        assertEquals(R.id.placeEventListFragment, mainNav(activity).getCurrentDestination().getId());
    }

    // J14: a place without Facebook hides the row; one the API could not give shows "not found", retry loads it;
    // recreated while the reload fails, the screen keeps the place and its "all events" still opens.
    @Test
    public void placeNotFoundAndRetry() throws Exception {
        // Place 302 has no Facebook link, so the Facebook row's text is not among the visible
        // texts.
        MainActivity activity = Screens.start(PLACE + "302");
        assertFalse(texts(activity).contains(app.getString(R.string.facebook)));

        // With the store cleared and the server failing, place 202 has no source it can be loaded
        // from, so not found shows.
        Screens.clearStore();
        ApiStubServer.shared().setFailing(true);
        homeNav(activity).navigate(HomeNavDirections.actionGlobalPlaceFragment("202"));
        Screens.settle();
        assertTrue(texts(activity).contains(app.getString(R.string.place_not_found)));

        ApiStubServer.shared().setFailing(false);
        // retryOf finds the retry button as the Button among the not-found label's siblings.
        retryOf(activity).performClick();
        Screens.settle();
        assertEquals("Kauno menų centras", activity.getBinding().toolbar.getTitle().toString());
        assertFalse(texts(activity).contains(app.getString(R.string.place_not_found)));

        // A second activity is built for place 202 and loads it while the server answers. The
        // store is then cleared and the server set to fail before recreate, so the recreated
        // screen can rely only on what the activity kept, and its "all events" must still
        // navigate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(PLACE + "202"))).setup();
        Screens.settle();
        Screens.clearStore();
        ApiStubServer.shared().setFailing(true);
        controller.recreate();
        Screens.settle();
        controller.get().findViewById(R.id.all_events).performClick();
        Screens.settle();
        assertEquals(R.id.placeEventListFragment, mainNav(controller.get()).getCurrentDestination().getId());
    }

    // J15: the cached events at a place are listed; a tap opens the event in MainActivity; none: the empty state.
    @Test
    public void eventsAtPlaceListAndOpen() throws Exception {
        // Started with no link, the list for place 202 is opened directly on the main controller.
        // It must list three events, including the two named below.
        MainActivity activity = Screens.start(null);
        mainNav(activity).navigate(NavGraphDirections.actionGlobalPlaceEventListFragment("202"));
        Screens.settle();
        assertEquals("Kauno menų centras", activity.getBinding().toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(Arrays.asList("Kino vakaras: klasika", "Paroda Miesto veidai")));

        // Tapping an item starts a new activity carrying the event's link instead of navigating in
        // place. Building a MainActivity from that intent shows that the link opens event 1005.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(EVENT + "1005", open.getDataString());
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Screens.settle();
        assertEquals("Kino vakaras: klasika", opened.getBinding().toolbar.getTitle().toString());

        // Place 999 has no events, so the empty-state text shows.
        mainNav(activity).navigate(NavGraphDirections.actionGlobalPlaceEventListFragment("999"));
        Screens.settle();
        assertTrue(texts(activity).contains(app.getString(R.string.place_events_empty)));
    }

    // J16: the reminder alarm posts a notification that opens the event and saves an inbox message the inbox can show.
    @Test
    public void reminderNotifiesAndSavesInboxMessage() throws Exception {
        MainActivity activity = Screens.start(EVENT + "1008");
        // Bookmarking schedules the reminder, and the alarm's saved intent carries the action that
        // the receiver handles.
        activity.getBinding().toolbar.getMenu().performIdentifierAction(R.id.add_to_bookmarks, 0);
        Screens.settle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("events.reminder.notify", fired.getAction());

        // Calling the receiver directly with the alarm's intent acts as the alarm going off.
        new EventNotificationReceiver().onReceive(app, fired);
        Screens.settle();
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Spektaklis Žiemos pasaka", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap intent targets MainActivity with the event link, so tapping it
        // takes the same deep-link path as the tests above.
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, MainActivity.class), tap.getComponent());
        assertEquals(EVENT + "1008", tap.getDataString());
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        // The receiver also stores an inbox message whose message text is the event title, so the
        // message is looked up by that text.
        InboxMessage saved = realm.where(InboxMessage.class).equalTo("message", "Spektaklis Žiemos pasaka").findFirst();
        // The inbox list shows each message's date.
        assertNotNull(saved.date(app));
    }

    // J17: upcoming bookmarked events with date headers; a tap opens the event; removing the last shows the empty state.
    @Test
    public void favoritesListOpensAndRemoves() throws Exception {
        MainActivity activity = Screens.start(null);
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        realm.beginTransaction();
        // Bookmarks for events 1005 and 1010 are written straight into Realm in one transaction
        // after the activity has started. Opening the favorites screen reads them from there.
        realm.insertOrUpdate(Arrays.asList(new Bookmark("1005"), new Bookmark("1010")));
        realm.commitTransaction();

        // Clicks the view whose id is the favorites destination's id, which opens that screen.
        activity.findViewById(R.id.favoritesListFragment).performClick();
        Screens.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Titles are read in list order. header(list, 0) binds the sticky header for the first
        // item, which must read the date three days ahead at 17:00 without the time.
        assertEquals(Arrays.asList("Kino vakaras: klasika", "Paroda Miesto veidai"), titles(list));
        assertEquals(date(3, 17, false), header(list, 0));
        assertFalse(texts(activity).contains(app.getString(R.string.favorites_empty)));

        // Tapping the second item navigates the home controller to the event screen. Its bookmark
        // item is checked because the event is in the favorites.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle();
        assertEquals(R.id.eventFragment, homeNav(activity).getCurrentDestination().getId());
        assertTrue(activity.getBinding().toolbar.getMenu().findItem(R.id.add_to_bookmarks).isChecked());
        activity.onBackPressed();
        Screens.settle();

        list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            // The list is looked up again after going back. The bookmark button of the item at
            // position 0 is tapped twice; each tap removes the first item, so both bookmarks go.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_to_bookmark).performClick();
            Screens.settle();
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(bookmarks().isEmpty());
        assertTrue(texts(activity).contains(app.getString(R.string.favorites_empty)));
    }

    /**
     * Returns unmanaged copies of all stored bookmarks, made by copyFromRealm, so the list can be
     * read after later changes to the store.
     */
    private List<Bookmark> bookmarks() {
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        return realm.copyFromRealm(realm.where(Bookmark.class).findAll());
    }

    /**
     * Each call removes one intent from Robolectric's record of started activities, so an intent
     * left unread would shift the results of later calls.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Uri chosenUri() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
    }

    /**
     * Returns the local time day days from today at hour:00 in the system zone, as epoch
     * milliseconds; for example, millis(6, 19) is 19:00 six days from today.
     */
    private static long millis(int day, int hour) {
        return LocalDate.now().plusDays(day).atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Gives the expected on-screen text for that moment. showTime chooses whether the hour is
     * included, as date(3, 17, false) does for a list header.
     */
    private String date(int day, int hour, boolean showTime) {
        return DatetimeUtils.formatDateTime(app, millis(day, hour), showTime);
    }

    /**
     * Reads the Material snackbar's text view, or returns null when no snackbar is shown.
     */
    private static String snackbar(MainActivity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static NavController homeNav(MainActivity activity) {
        // Event and place screens are destinations of this controller.
        return Navigation.findNavController(activity, R.id.home_container);
    }

    private static NavController mainNav(MainActivity activity) {
        // The events-at-place list is a destination of this controller.
        return Navigation.findNavController(activity, R.id.main_container);
    }

    private static EventFragment eventFragment(MainActivity activity) {
        // The fragment that owns the container view exposes the screen on top as its primary
        // navigation fragment. The cast holds only while an event screen is on top.
        Fragment host = FragmentManager.findFragment(activity.findViewById(R.id.home_container));
        return (EventFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns the first Button among the label's siblings, or null when there is none.
     */
    private static View retryOf(MainActivity activity) {
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.label_place_not_found).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof android.widget.Button) {
                return child;
            }
        }
        return null;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Creates and binds a fresh header holder through the sticky-headers adapter, so the header
     * text can be read without the header being drawn.
     */
    @SuppressWarnings("unchecked")
    private static String header(RecyclerView list, int position) {
        com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter =
                (com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.text_section_title)).getText().toString();
    }

    /** Texts of the visible text views, as a user reads the screen. */
    private static List<String> texts(MainActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, and
     * every TextView, buttons included, adds its text.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
