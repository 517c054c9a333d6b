/*
 * Checks the feed adapter's rules without an activity. It covers which view type each row gets and
 * which sticky header it shows, and how category and city filters select events. It also covers
 * where a date jump lands, which event is the last plain one, and when a reminder alarm fires. The
 * generic multi-type adapters and the top-crop image view are checked too. Events sit at a local
 * date and time relative to today, so every expected value comes from the same millis() helper
 * rather than fixed timestamps. event() is package-visible because FeedTest uses it to seed the
 * store.
 */
package prinomex.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvezo.rxstickyheaderadapter.MultiTypeRxAdapter;
import com.obvezo.rxstickyheaderadapter.MultiTypeStickyRxAdapter;
import com.obvezo.rxstickyheaderadapter.ViewTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;
import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.adapter.EventListAdapter;
import prinomex.android.alarm.EventsAlarmManager;
import prinomex.android.api.model.Banner;
import prinomex.android.api.model.event.Event;
import prinomex.android.db.DbManager;
import prinomex.android.utils.DatetimeUtils;
import prinomex.android.view.ImageViewTopCrop;

/** Rules the feed rests on: list slots and headers, filters, load and jump positions, reminder times; list and image helpers. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
    /**
     * The values getItemViewType returns for each kind of row, as the first test reads them back.
     */
    private static final int EVENT = 1, BANNER = 2, VIP = 3, LOADING = 4, ADMOB = 5;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance per test method, so each test gets a fresh adapter.
     */
    private final EventListAdapter adapter = new EventListAdapter(app);

    /** An event on today + day at time, in the city, with the category names given. */
    static Event event(String id, int day, String time, boolean vip, boolean special, String city, String... categories) {
        // unix_time takes seconds, hence the division by 1000; vip and special go in as JSON
        // booleans.
        StringBuilder json = new StringBuilder("{\"event_id\":\"" + id + "\",\"name\":\"E" + id + "\",\"unix_time\":"
                + millis(day, time) / 1000 + ",\"vip\":" + vip + ",\"special\":" + special + ",\"city_id\":\"" + city
                + "\",\"categories\":[");
        for (int i = 0; i < categories.length; i++) {
            // Categories get ids from 1 in the order given, comma separated after the first.
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":\"").append(categories[i]).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), Event.class);
    }

    private static long millis(int day, String time) {
        // Today's local date plus day days at the given time in the system zone, in milliseconds;
        // for day 2 and "18:00" that is the day after tomorrow at 18:00 local time.
        return LocalDate.now().plusDays(day).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Calendar day(int day) {
        // Keeps the current time of day, so day(4) is four days from this moment.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return calendar;
    }

    @Test
    public void dataSetPutsVipOnTopBannerEveryTenthAdMobEveryFifthAndHeadersAlongRows() {
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Event i is on day 12 - i, so the input runs backwards from day 12 to day 1; events 3
            // and 9, on days 9 and 3, are VIP.
            events.add(event(String.valueOf(i), 12 - i, "18:00", i == 3 || i == 9, false, "2661"));
        }
        adapter.updateDataSet(events);
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Seventeen rows: two VIP rows at 0 and 1, then all twelve events again in date order,
        // with an AdMob row at 5, a banner row at 11 and the loading row last; rows 2 to 4 hold
        // days 1 to 3, rows 6 to 10 days 4 to 8, rows 12 to 15 days 9 to 12.
        assertEquals(Arrays.toString(new int[]{VIP, VIP, EVENT, EVENT, EVENT, ADMOB, EVENT, EVENT, EVENT, EVENT, EVENT, BANNER,
                EVENT, EVENT, EVENT, EVENT, LOADING}), Arrays.toString(types));

        // Both VIP rows show this one fixed header.
        List<String> expected = new ArrayList<>(Arrays.asList("Rekomenduojami", "Rekomenduojami"));
        for (int day = 1; day <= 12; day++) {
            expected.add(DatetimeUtils.formatDate(app, millis(day, "18:00")));
            // The AdMob row after day 3 and the banner row after day 8 repeat the header of the
            // event just above them.
            if (day == 3 || day == 8) {
                expected.add(DatetimeUtils.formatDate(app, millis(day, "18:00")));
            }
        }
        // The loading row takes the header of the last event, day 12.
        expected.add(DatetimeUtils.formatDate(app, millis(12, "18:00")));
        List<String> headers = new ArrayList<>();
        // One header holder is rebound for every position, as a sticky header is reused.
        EventListAdapter.HeaderViewHolder holder = adapter.onCreateHeaderViewHolder(new FrameLayout(app));
        for (int i = 0; i < types.length; i++) {
            adapter.onBindHeaderViewHolder(holder, i);
            headers.add(((TextView) holder.itemView.findViewById(R.id.text_section_title)).getText().toString());
        }
        assertEquals(expected, headers);
    }

    // A row without a cover drops the picture its recycled holder showed; a tap on a banner without a link opens nothing.
    @Test
    public void rowWithoutCoverShowsNoOldPictureAndBannerWithoutUrlOpensNothing() {
        // Clears the store so the banner written next is the only one.
        Screens.clearStore();
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        realm.beginTransaction();
        // A banner with only an id and no link.
        realm.insertOrUpdate(new Gson().fromJson("{\"bannerid\":\"9\"}", Banner.class));
        realm.commitTransaction();
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten events on days 1 to 10 with no VIP rows, so position 0 is an ordinary event row
            // and the banner row is at 11.
            events.add(event(String.valueOf(i), i + 1, "18:00", false, false, "2661"));
        }
        adapter.updateDataSet(events);
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(app, R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // The list is tall enough to bind every row without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView picture = row.itemView.findViewById(R.id.picture);
        // Puts a picture in the view, as an earlier bind of this holder would have.
        picture.setImageDrawable(new ColorDrawable());
        adapter.onBindViewHolder(row, 0);
        assertNull(picture.getDrawable());

        list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.iv_ad).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // An item no type accepts still gets a row, a sticky adapter without headers shows none; a top-crop image fits its new width.
    @Test
    public void listAndImageHelpersTakeUnmatchedItemsNoHeadersAndNewWidth() {
        // The only type accepts Integer items, so the String "a" below matches none.
        List<ViewTypeInfo> types = Arrays.asList(new ViewTypeInfo(R.layout.item_inbox_message, 1, item -> item instanceof Integer));
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme));
        MultiTypeRxAdapter plain = new MultiTypeRxAdapter(Arrays.asList("a"), types);
        // A holder is still created for the unmatched item rather than failing.
        assertNotNull(plain.onCreateViewHolder(parent, plain.getItemViewType(0)));
        // Built with null and 0 as its last two arguments; with these getHeaderId(0) is -1, so no
        // header is shown.
        MultiTypeStickyRxAdapter<String, ViewDataBinding> sticky = new MultiTypeStickyRxAdapter<>(Arrays.asList("a"), types, null, 0);
        assertNotNull(sticky.onCreateViewHolder(parent, sticky.getItemViewType(0)));
        assertEquals(-1, sticky.getHeaderId(0));

        ImageViewTopCrop image = new ImageViewTopCrop(app);
        // A 100 by 50 bitmap in a view laid out 300 by 100.
        image.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        image.layout(0, 0, 300, 100);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Divides by the drawable's intrinsic width rather than 100, since density can scale that
        // width; the horizontal scale must make the picture exactly as wide as the view.
        assertEquals(300f / image.getDrawable().getIntrinsicWidth(), values[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void filterKeepsCategoryMatchesEventsWithoutCategoriesAndCityMatches() {
        // a: day 1, city 2661, one category; b: day 2, city 2662, two categories; c: day 3, city
        // 2661, none; d: day 4, city 2662, another category.
        List<Event> events = Arrays.asList(event("a", 1, "18:00", false, false, "2661", "Koncertai"),
                event("b", 2, "18:00", false, false, "2662", "Nemokamas renginys", "Koncertai"),
                event("c", 3, "18:00", false, false, "2661"),
                event("d", 4, "18:00", false, false, "2662", "Kinas"));
        // Either chosen category keeps a and b, c stays for having no categories, and d's only
        // category is not chosen.
        assertEquals(Arrays.asList(1, 2, 3), filtered(events, Arrays.asList("Koncertai", "Nemokamas renginys"), new ArrayList<>()));
        // City filter only: b and d share 2662.
        assertEquals(Arrays.asList(2, 4), filtered(events, new ArrayList<>(), Arrays.asList("2662")));
        // Both filters: a matches both, while c, without categories, is dropped here.
        assertEquals(Arrays.asList(1), filtered(events, Arrays.asList("Koncertai"), Arrays.asList("2661")));
        // Empty lists filter nothing out.
        assertEquals(Arrays.asList(1, 2, 3, 4), filtered(events, new ArrayList<>(), new ArrayList<>()));
    }

    /** The days whose event is listed after filtering. */
    private List<Integer> filtered(List<Event> events, List<CharSequence> categories, List<CharSequence> cities) {
        HashMap<String, Object> pattern = new HashMap<>();
        pattern.put("Category", categories);
        pattern.put("City", cities);
        // Runs the adapter's filter over events with both lists, keyed "Category" and "City".
        adapter.getFilter(events).filter(pattern);
        List<Integer> days = new ArrayList<>();
        // No event is on day 0 or day 5, so these two days check that findEventPosition finds no
        // row on an empty day.
        for (int d = 0; d <= 5; d++) {
            if (adapter.findEventPosition(day(d)) >= 0) {
                days.add(d);
            }
        }
        return days;
    }

    @Test
    public void lastNonVipSpecialEventSkipsVipAndSpecialAndIsNullWithoutOne() {
        // Events 3 (VIP) and 4 (special) are later than event 2, yet event 2 is returned.
        adapter.updateDataSet(Arrays.asList(event("1", 1, "18:00", false, false, "2661"), event("2", 2, "18:00", false, false, "2661"),
                event("3", 3, "18:00", true, false, "2661"), event("4", 4, "18:00", false, true, "2661")));
        assertEquals("2", adapter.getLastNonVipSpecialEvent().getId());
        adapter.updateDataSet(Arrays.asList(event("3", 3, "18:00", true, false, "2661")));
        // A list holding only a VIP event has no such event, so the result is null.
        assertNull(adapter.getLastNonVipSpecialEvent());
    }

    @Test
    public void positionWithOffsetIsSameDayRowElseFirstLaterRowElseItemCount() {
        // Day 4 resolves to E2's dated row at 2, not its VIP row at 0.
        adapter.updateDataSet(Arrays.asList(event("1", 2, "12:00", false, false, "2661"), event("2", 4, "12:00", true, false, "2661"),
                event("3", 6, "12:00", false, false, "2661")));
        // rows: VIP 2, 1, 2, 3, loading
        assertEquals(2, adapter.findEventPositionWithOffset(day(4)));
        // Day 1 has no event, so the first later row, E1 on day 2, is returned.
        assertEquals(1, adapter.findEventPositionWithOffset(day(1)));
        // Nothing on or after day 8, so the result is the item count, 5, one past the last row.
        assertEquals(5, adapter.findEventPositionWithOffset(day(8)));
    }

    @Test
    public void reminderFiresDayBeforeForDaytimeEventsElseAtTheTenBefore() {
        // Robolectric's shadow of this service records each scheduled alarm with its trigger time.
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        EventsAlarmManager.scheduleEventAlarm(app, event("1", 3, "19:30", false, false, "2661"));
        // An event at 19:30 on day 3 fires at the same time one day earlier.
        assertEquals(millis(2, "19:30"), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        EventsAlarmManager.scheduleEventAlarm(app, event("2", 3, "22:00", false, false, "2661"));
        // One at 22:00 fires on its own day at 10:00.
        assertEquals(millis(3, "10:00"), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        EventsAlarmManager.scheduleEventAlarm(app, event("3", 3, "10:00", false, false, "2661"));
        // One at 10:00 fires exactly 24 hours earlier.
        assertEquals(millis(2, "10:00"), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        EventsAlarmManager.scheduleEventAlarm(app, event("4", 3, "08:00", false, false, "2661"));
        // One at 08:00 fires at 10:00 the day before, not at 08:00.
        assertEquals(millis(2, "10:00"), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }
}
