/*
 * Checks that AnalyticsTracker.viewPlaceFromEvent logs view_event_place with the event id as an
 * int and the place name taken from the stored place. The place is saved first through PlaceDao.
 * The log is then polled, because the test does not assume the event is logged before the call
 * returns.
 */
package prinomex.android.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import prinomex.android.Screens;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.db.AppDatabase;

/** AnalyticsTracker reaches the analytics stand-in with the event name and parameters. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void placeViewIsLoggedWithEventIdAndStoredPlaceName() throws InterruptedException {
        Screens.clearStore();
        // blockingAwait waits until the save completes, so the tracker can find the place.
        AppDatabase.PlaceDao.INSTANCE.save(new Gson().fromJson("{'id':'201','name':'Kauno arena'}", Place.class)).blockingAwait();
        int before = FirebaseAnalytics.getLoggedEvents().size();

        AnalyticsTracker.INSTANCE.viewPlaceFromEvent(new Gson().fromJson("{'event_id':'1003','place_id':'201'}", Event.class));

        Bundle params = null;
        // The loop polls up to 100 times at 20 ms, about 2 seconds in all, scanning only events
        // after before. The last matching event wins.
        for (int i = 0; i < 100 && params == null; i++) {
            Thread.sleep(20);
            List<Pair<String, Bundle>> logged = FirebaseAnalytics.getLoggedEvents();
            for (Pair<String, Bundle> event : logged.subList(before, logged.size())) {
                if (event.first.equals("view_event_place")) params = event.second;
            }
        }
        assertNotNull(params);
        assertEquals(1003, params.getInt("event_id"));
        assertEquals("Kauno arena", params.getString("place_name"));
    }
}
