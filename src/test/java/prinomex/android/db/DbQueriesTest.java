/*
 * Exercises the DAOs of AppDatabase and the static DbManager queries on the local Realm store,
 * called with the application context. Each test saves rows through a DAO and blocks until the
 * save completes, then reads the rows back through the query a screen would use.
 * Screens.clearStore runs before each test so that rows do not carry over between tests. Event
 * times are Unix seconds taken from the current clock, so past and future are relative to when the
 * test runs.
 */
package prinomex.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import prinomex.android.Screens;
import prinomex.android.api.model.event.Event;
import prinomex.android.db.entity.City;
import prinomex.android.db.entity.InboxMessage;

/** The DAOs and DbManager queries on the Realm stand-in, called as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class DbQueriesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.clearStore();
    }

    /**
     * Builds an event through Gson from JSON that holds only an id, a place id and a Unix time in
     * seconds; every other field stays unset.
     */
    private static Event event(String id, String placeId, long unixTime) {
        return new Gson().fromJson(String.format("{'event_id':'%s','place_id':'%s','unix_time':%d}", id, placeId, unixTime), Event.class);
    }

    private static InboxMessage message(long id, String title, int flags) {
        return new InboxMessage(id, title, null, null, null, null, null, flags);
    }

    @Test
    public void upcomingEventsBookmarksAndEventsAtAPlace() {
        // Event 1 is two days in the past, event 2 is one minute ahead and event 3 is one day
        // ahead; events 1 and 2 share place 101.
        long now = System.currentTimeMillis() / 1000;
        AppDatabase.EventDao.INSTANCE.save(event("1", "101", now - 2 * 86400), event("2", "101", now + 60),
                event("3", "202", now + 86400)).blockingAwait();
        AppDatabase.BookmarkDao.INSTANCE.save(new Bookmark("1"), new Bookmark("3")).blockingAwait();

        // getEventList drops the past event 1. getBookmarkList returns only upcoming bookmarked
        // events, so bookmark 1, being past, is left out. getEventsAtPlace for place 101 still
        // includes the past event 1.
        assertEquals(List.of("2", "3"), DbManager.getEventList(context).stream().map(Event::getId).collect(Collectors.toList()));
        assertEquals(List.of("3"), DbManager.getBookmarkList(context).stream().map(Event::getId).collect(Collectors.toList()));
        assertEquals(List.of("1", "2"), DbManager.getEventsAtPlace(context, "101").stream().map(Event::getId).collect(Collectors.toList()));
        // the given ids that are bookmarked, each once
        assertEquals(List.of("3"), DbManager.getBookmarkList(context, List.of("2", "3")).stream().map(Event::getId).collect(Collectors.toList()));
        // An id with no stored event gives null instead of throwing.
        assertEquals("2", DbManager.getEvent(context, "2").getId());
        assertNull(DbManager.getEvent(context, "9"));
    }

    /** The streams signal onSubscribe and completion, and open and close their Realm on the thread that subscribes. */
    @Test
    public void streamsCompleteAndKeepTheirRealmToTheSubscribingThread() {
        // test() subscribes on the calling thread. Exactly one value followed by completion means
        // each stream emits one list and ends, rather than staying open for later changes.
        AppDatabase.EventDao.INSTANCE.getAll().test().assertNoErrors().assertValueCount(1).assertComplete();
        AppDatabase.InboxMessageDao.INSTANCE.getAll().test().assertNoErrors().assertValueCount(1).assertComplete();
        // The place stream is subscribed on an io thread and awaited for up to 5 seconds, so it
        // must work when its Realm is opened on a thread other than the test's.
        AppDatabase.PlaceDao.INSTANCE.getAll().subscribeOn(Schedulers.io()).test().awaitDone(5, TimeUnit.SECONDS)
                .assertNoErrors().assertValueCount(1).assertComplete();

        // Realm.getLocalInstanceCount counts the instances open on this thread for this
        // configuration. The count is the same before and after the blocking search, so the search
        // closed every instance it opened.
        RealmConfiguration config = DbManager.getRealmConfiguration(context);
        int open = Realm.getLocalInstanceCount(config);
        DbManager.searchEvents(context, "koncertas").toBlocking().single();
        assertEquals(open, Realm.getLocalInstanceCount(config));
    }

    @Test
    public void panelCitiesAndTheOthers() {
        AppDatabase.CityDao.INSTANCE.save(new City(2661, "Vilnius", null, null), new City(2662, "Kaunas", null, null),
                new City(2663, "Klaipėda", null, null), new City(2664, "Šiauliai", null, null)).blockingAwait();
        // The panel holds ids 2661 to 2663. getCities returns those cities in the given order, and
        // getCitiesWithExclude returns the rest, which here is only 2664.
        int[] panel = {2661, 2662, 2663};

        assertEquals(List.of(2661, 2662, 2663), DbManager.getCities(context, panel).stream().map(City::getId).collect(Collectors.toList()));
        assertEquals(List.of("Šiauliai"), DbManager.getCitiesWithExclude(context, panel).stream().map(City::getName).collect(Collectors.toList()));
    }

    @Test
    public void inboxSyncUpdatesInsertsDeletesAbsentAndListsNewestFirst() {
        AppDatabase.InboxMessageDao dao = AppDatabase.InboxMessageDao.INSTANCE;
        // Before the sync, message 1 is marked read, message 2 matches what the server will send,
        // and message 5 is missing from the server's list.
        dao.saveInboxMessage(message(1, "Sena", InboxMessage.FLAG_READ), message(2, "Du", 0), message(5, "Dingęs", 0)).blockingAwait();

        // The server's list changes message 1's title, adds message 3, repeats message 2 unchanged
        // and leaves out message 5.
        dao.saveInboxMessageFromApi(message(1, "Nauja", 0), message(3, "Trys", 0), message(2, "Du", 0)).blockingAwait();

        List<InboxMessage> all = dao.getAll().blockingFirst();
        // The list comes back by descending id. Message 5 is gone, and index 2 is message 1, now
        // carrying the server's title.
        assertEquals(List.of(3L, 2L, 1L), all.stream().map(InboxMessage::getId).collect(Collectors.toList()));
        assertEquals("Nauja", all.get(2).getTitle());
        // the local read flag survives the sync
        assertTrue(all.get(2).isRead());

        // an empty server inbox empties the stored one
        dao.saveInboxMessageFromApi().blockingAwait();
        assertTrue(dao.getAll().blockingFirst().isEmpty());
    }
}
