/*
 * Opens SearchActivity the way the feed's menu does, types into the search view's text field and
 * reads the lists on the events and places tabs. Bookmarks are read back from Realm and analytics
 * from the logged events. The computation scheduler is swapped for a TestScheduler after the app
 * has started, so the five-second tracking delay advances only through clock. Each typed text is
 * followed by Screens.settle() before results are checked. Rows that open something are checked by
 * the intent they start, which is then started through Screens.start.
 */
package prinomex.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.db.Bookmark;
import prinomex.android.db.DbManager;
import prinomex.android.ui.activity.MainActivity;
import prinomex.android.ui.activity.SearchActivity;
import prinomex.android.ui.fragment.search.SearchResultEventsFragment;
import prinomex.android.ui.fragment.search.SearchResultPlacesFragment;

/** J22-J23: the search screen, started from the feed's menu, over the events and places the feed cached. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Virtual clock handed to RxJava for computation work; time passes on it only through
     * advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        Screens.clearStore();
        MainActivity main = Screens.start(null);
        // Set after the app start and before the search screen is built, so the screen's timed
        // work runs on clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        main.binding.toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is built into a real SearchActivity, and setup takes it through its
        // lifecycle.
        search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
    }

    @After
    public void tearDown() {
        // Puts RxJava's schedulers back so the swap does not reach later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void queryFillsBothTabsAndIsTrackedAfterFiveQuietSeconds() throws Exception {
        // The log size before typing, so searches() reads only the events logged in this test.
        int logged = FirebaseAnalytics.getLoggedEvents().size();
        // the keyboard is asked for plain text
        assertEquals(InputType.TYPE_CLASS_TEXT, field(search.mBinding.searchView).getInputType() & InputType.TYPE_MASK_CLASS);
        type("sok");
        // Another query comes three seconds after "sok", which restarts the quiet period, so "sok"
        // is never tracked.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        type("AZUOLYN");
        // events at the place "Ąžuolyno estrada" (1003, 1012, 1019); 1003 also matches by its own name, listed once
        assertEquals(3, events().mBinding.recycler.getAdapter().getItemCount());
        assertEquals("Vasaros festivalis Ąžuolyne", text(events().mBinding.recycler, 0, R.id.title));
        assertEquals("Roko vakaras", text(events().mBinding.recycler, 1, R.id.title));
        assertEquals(1, places().mBinding.recycler.getAdapter().getItemCount());
        assertEquals("Ąžuolyno estrada", text(places().mBinding.recycler, 0, R.id.place_title));
        // While results are listed, the no-results text is absent.
        assertFalse(shown(events(), R.string.search_no_results));

        // At 4.9 s after the last typing nothing is tracked yet; at 5.1 s only the last query is.
        clock.advanceTimeBy(4900, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), searches(logged));
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        assertEquals(List.of("AZUOLYN"), searches(logged));

        type("xyz");
        assertTrue(shown(events(), R.string.search_no_results));
        assertTrue(shown(places(), R.string.search_no_results));

        // Empty text clears both lists without showing the no-results text.
        type("");
        assertEquals(0, events().mBinding.recycler.getAdapter().getItemCount());
        assertEquals(0, places().mBinding.recycler.getAdapter().getItemCount());
        assertFalse(shown(events(), R.string.search_no_results));
        assertFalse(shown(places(), R.string.search_no_results));

        // cleared before its result arrives: the search is dropped
        field(search.mBinding.searchView).setText("azuolyn");
        // The empty text comes before any settle, so the pending "azuolyn" search must not fill
        // the places list.
        type("");
        assertEquals(0, places().mBinding.recycler.getAdapter().getItemCount());
    }

    @Test
    public void backLeavesActiveModeThenClosesTheScreen() {
        // Focusing the text field puts the search view into active mode; the first back only
        // leaves that mode, and the second finishes the screen.
        field(search.mBinding.searchView).requestFocus();
        assertTrue(search.mBinding.searchView.isActiveMode());
        search.onBackPressed();
        assertFalse(search.mBinding.searchView.isActiveMode());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void eventRowTogglesBookmarkAndOpensTheEvent() throws Exception {
        type("sokiu");
        View row = events().mBinding.recycler.findViewHolderForAdapterPosition(0).itemView;
        // Bookmarking stores a Bookmark in Realm, schedules an alarm and shows a snackbar; the
        // second click undoes the bookmark.
        row.findViewById(R.id.btn_add_to_bookmark).performClick();
        Screens.settle();
        assertNotNull(bookmark("1006"));
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertTrue(snackbar(R.string.added_to_bookmarks));

        row.findViewById(R.id.btn_add_to_bookmark).performClick();
        Screens.settle();
        assertNull(bookmark("1006"));
        assertTrue(snackbar(R.string.removed_from_bookmarks));

        // The row starts MainActivity with a VIEW intent on the event's link.
        row.performClick();
        MainActivity opened = open("http://www.site.example/event/1006");
        assertEquals(R.id.eventFragment, Navigation.findNavController(opened, R.id.home_container).getCurrentDestination().getId());
        assertEquals("Šokių naktis", opened.getTitle().toString());
    }

    @Test
    public void placeRowOpensThePlace() throws Exception {
        type("azuolyn");
        places().mBinding.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainActivity opened = open("http://www.site.example/place/201");
        assertEquals(R.id.placeFragment, Navigation.findNavController(opened, R.id.home_container).getCurrentDestination().getId());
    }

    /** Checks the started intent goes to MainActivity on the link, then starts MainActivity with it. */
    private MainActivity open(String link) throws InterruptedException {
        // getNextStartedActivity takes the intent off the queue, so each call reads the next
        // activity started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getDataString());
        return Screens.start(link);
    }

    /** Queries tracked as "search" since the given log size. */
    private static List<String> searches(int from) {
        List<String> queries = new ArrayList<>();
        List<Pair<String, Bundle>> log = FirebaseAnalytics.getLoggedEvents();
        // subList skips the events logged before the given size, and only "search" events add
        // their "search_query" value.
        for (Pair<String, Bundle> event : log.subList(from, log.size())) {
            if (event.first.equals("search")) queries.add(event.second.getString("search_query"));
        }
        return queries;
    }

    private Bookmark bookmark(String eventId) {
        // Looks the bookmark up by eventId in the app's Realm; it is null when none exists.
        return Realm.getInstance(DbManager.getRealmConfiguration(app)).where(Bookmark.class).equalTo("eventId", eventId).findFirst();
    }

    private void type(String text) throws InterruptedException {
        field(search.mBinding.searchView).setText(text);
        Screens.settle();
    }

    private SearchResultEventsFragment events() {
        return page(SearchResultEventsFragment.class);
    }

    private SearchResultPlacesFragment places() {
        return page(SearchResultPlacesFragment.class);
    }

    private <T> T page(Class<T> type) {
        // Looks through the fragments under the results fragment's child manager; a tab that has
        // not been added fails the test.
        for (Fragment f : search.mSearchResultFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    private boolean snackbar(int text) {
        // Searches the whole decor view, so a snackbar anywhere in the window is found.
        return shown(search.getWindow().getDecorView(), search.getString(text));
    }

    private static boolean shown(Fragment page, int text) {
        return shown(page.getView(), page.getString(text));
    }

    /** Whether a visible view under root shows the text (gone views are not searched). */
    private static boolean shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static EditText field(View view) {
        // Searches depth first through the view's children and returns the first EditText, or null
        // if there is none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
