/*
 * Calls DbManager.searchEvents and searchPlaces directly on what a fresh app start caches, and
 * checks which ids come back and in what order. setUp empties the store and starts MainActivity so
 * the feed fills it. eventIds and placeIds take the single list each search emits and keep only
 * the ids.
 */
package prinomex.android.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import prinomex.android.Screens;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.db.DbManager;

/** The search rules of DbManager, over the 30 days of events (1001-1022) and the places the feed cached. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.clearStore();
        // Starting the app is what caches the events and places searched here.
        Screens.start(null);
    }

    @Test
    public void accentsAndCaseAreIgnoredInNamesAndHashtags() {
        // Upper case with Lithuanian letters still matches the event named with lower-case
        // letters.
        assertEquals(List.of("1006"), eventIds("ŠOKIŲ"));
        // "#Klaipėda" is in the hashtags of every event in that city; no place or event name holds it
        assertEquals(List.of("1004", "1009", "1013", "1018", "1021"), eventIds("klaipeda"));
        assertEquals(List.of("101"), placeIds("SVIESOS"));
    }

    @Test
    public void eventsAtAMatchingPlaceComeFirstAndAnEventMatchedBothWaysIsListedOnce() {
        // place "Ąžuolyno estrada" holds 1003, 1012, 1019; 1003 also matches by its name
        assertEquals(List.of("1003", "1012", "1019"), eventIds("azuolyn"));
    }

    private List<String> eventIds(String query) {
        List<String> ids = new ArrayList<>();
        // toBlocking().single() waits for the search's one emission and fails if there is not
        // exactly one.
        for (Event event : DbManager.searchEvents(app, query).toBlocking().single()) ids.add(event.getId());
        return ids;
    }

    private List<String> placeIds(String query) {
        List<String> ids = new ArrayList<>();
        for (Place place : DbManager.searchPlaces(app, query).toBlocking().single()) ids.add(place.getId());
        return ids;
    }
}
