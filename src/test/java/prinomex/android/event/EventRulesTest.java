/*
 * Checks the favorites adapter's row order and ad rows, and the event view model's bookmark
 * toggle, under Robolectric. Events are built from JSON with Gson, with unix_time in seconds.
 * Banners and bookmarks are written to or read from the Realm store that DbManager configures.
 * rows() binds an adapter into a real RecyclerView and stores that view in list, which the ad-row
 * test then reuses for clicks and rebinds.
 */
package prinomex.android.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.adapter.FavoritesListAdapter;
import prinomex.android.api.model.Banner;
import prinomex.android.api.model.event.Event;
import prinomex.android.db.Bookmark;
import prinomex.android.db.DbManager;
import prinomex.android.ui.fragment.event.EventViewModel;

/** Rules the favorites list and the event screen rest on. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {
    /**
     * Seconds in a day, because unix_time is in seconds; now + 2 * DAY is two days after now.
     */
    private static final long DAY = 24 * 3600;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by every call to rows(), so it can only be used after rows() has run in the same test.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Counts below, such as exactly one stored bookmark after the first toggle, assume the
        // state this leaves.
        Screens.clearStore();
    }

    // A VIP event after today moves to the top; a VIP event of today stays in its slot and is also on top.
    @Test
    public void favoritesAdapterPutsVipEventsFirst() {
        long now = System.currentTimeMillis() / 1000;
        FavoritesListAdapter adapter = new FavoritesListAdapter(app);
        adapter.updateDataSet(Arrays.asList(event("1", now + 2 * DAY, false), event("2", now + 3 * DAY, true),
                event("3", now + DAY, false), event("4", now, true)));

        // Traced: the VIP rows come first in time order, E4 (now) then E2 (now + 3 days); the
        // dated part then runs E4, E3, E1 by time, with E2 left out of it.
        assertEquals(Arrays.asList("E4", "E2", "E4", "E3", "E1"), rows(adapter));
    }

    // An ad row follows the 11th event (and every 10th after), with the date header of the event before it.
    // A tap on a banner without a link opens nothing; a row without a cover drops its holder's old picture.
    @Test
    public void favoritesAdapterInsertsAdRows() {
        long now = System.currentTimeMillis() / 1000;
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            // Event i falls on day i + 1, so each event has its own date and header.
            events.add(event(String.valueOf(i), now + (i + 1) * DAY, false));
        }
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        realm.beginTransaction();
        // A banner with only an id, so it carries no link for the click check below.
        realm.insertOrUpdate(new Gson().fromJson("{\"bannerid\":\"9\"}", Banner.class));
        realm.commitTransaction();
        FavoritesListAdapter adapter = new FavoritesListAdapter(app);
        adapter.updateDataSet(events);

        List<String> rows = rows(adapter);
        assertEquals(23, rows.size());
        // Positions 0 to 10 hold E0 to E10, the first eleven events; the ad at 11 pushes E11 to
        // 12, giving 21 events plus 2 ads = 23 rows.
        assertEquals(Arrays.asList("E10", "ad", "E11"), rows.subList(10, 13));
        // The second ad follows E20, the 21st event, so an ad row can end the list.
        assertEquals("ad", rows.get(22));
        // The ad shares E10's header, while E11, a day later, starts a new one.
        assertEquals(adapter.getHeaderId(10), adapter.getHeaderId(11));
        assertTrue(adapter.getHeaderId(11) != adapter.getHeaderId(12));

        list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.iv_ad).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        ImageView picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picture);
        picture.setImageDrawable(new ColorDrawable());
        adapter.onBindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        // None of these events has a cover, so rebinding must clear the picture set just before.
        assertNull(picture.getDrawable());
    }

    // Without a bookmark bookmark() adds one and reports it; with one it deletes it and reports that.
    @Test
    public void viewModelBookmarkAddsThenRemoves() throws Exception {
        EventViewModel viewModel = new EventViewModel();
        viewModel.getEvent().set(event("1008", System.currentTimeMillis() / 1000 + 6 * DAY, false));
        List<String> calls = new ArrayList<>();

        // Each call runs exactly one of the two callbacks, which the final list checks in order.
        viewModel.bookmark(() -> note(calls, "added"), () -> note(calls, "removed"));
        Screens.settle();
        assertNotNull(viewModel.getBookmark().get());
        assertEquals(1, bookmarks().size());

        viewModel.bookmark(() -> note(calls, "added"), () -> note(calls, "removed"));
        Screens.settle();
        assertNull(viewModel.getBookmark().get());
        assertTrue(bookmarks().isEmpty());
        assertEquals(Arrays.asList("added", "removed"), calls);
    }

    /**
     * Returns kotlin.Unit.INSTANCE because bookmark() takes Kotlin functions returning Unit, which
     * a Java lambda must return explicitly.
     */
    private static kotlin.Unit note(List<String> calls, String call) {
        calls.add(call);
        return kotlin.Unit.INSTANCE;
    }

    private List<Bookmark> bookmarks() {
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(app));
        // copyFromRealm returns detached copies, so the list stays usable after the query.
        return realm.copyFromRealm(realm.where(Bookmark.class).findAll());
    }

    private static Event event(String id, long unixTime, boolean vip) {
        // The name is "E" plus the id, which rows() reads back from the title view.
        return new Gson().fromJson("{\"event_id\":\"" + id + "\",\"name\":\"E" + id + "\",\"unix_time\":" + unixTime
                + ",\"vip\":" + vip + "}", Event.class);
    }

    /** The rows as a RecyclerView binds them: event titles, "ad" for ad rows. */
    private List<String> rows(FavoritesListAdapter adapter) {
        // The theme wrapper gives the inflated row layouts the app theme's attributes.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        list = new RecyclerView(themed);
        list.setLayoutManager(new LinearLayoutManager(themed));
        list.setAdapter(adapter);
        // A list this tall lays out all rows of these tests at once, so
        // findViewHolderForAdapterPosition finds a holder for every position without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder instanceof FavoritesListAdapter.AdViewHolder ? "ad"
                    : ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }
}
