/*
 * Checks how EventRepository, PlaceRepository and InboxMessagesRepository combine the local store
 * with ApiCore. Each test starts with the server answering and the store emptied by
 * Screens.clearStore. tearDown turns the failure switch off again, because one test turns it on
 * partway through and the flag is shared between tests. Every Rx result is read by blocking on it.
 */
package prinomex.android.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import prinomex.android.Screens;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.db.AppDatabase;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.InboxMessage;
import stubs.api.ApiStubServer;

/** The repositories through ApiCore against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    @Before
    public void setUp() {
        ApiStubServer.shared().setFailing(false);
        Screens.clearStore();
    }

    @After
    public void tearDown() {
        ApiStubServer.shared().setFailing(false);
    }

    @Test
    public void eventComesFromTheCacheElseFromTheApi() {
        // The cached event has id 1003 and a name that differs from the server's. If the first
        // assertion passes, the cache was used before the API. Id 1005 is not cached and must come
        // from the API, and 9999 is in neither place, so it gives null.
        AppDatabase.EventDao.INSTANCE.save(new Gson().fromJson("{'event_id':'1003','name':'Iš talpyklos'}", Event.class)).blockingAwait();

        assertEquals("Iš talpyklos", EventRepository.INSTANCE.loadEvent("1003").blockingGet().getName());
        assertEquals("Kino vakaras: klasika", EventRepository.INSTANCE.loadEvent("1005").blockingGet().getName());
        assertNull(EventRepository.INSTANCE.loadEvent("9999").blockingGet());
    }

    @Test
    public void placeComesFromTheApiAndIsCachedWithItsCity() throws InterruptedException {
        // Place 202 comes from the API. The loop below polls DbManager.isPlacesLoaded up to 100
        // times, 20 ms apart, which is about two seconds. Running out of time does not fail the
        // test by itself; the assertions after the loop do.
        assertEquals("2662", PlaceRepository.INSTANCE.loadPlace("202").blockingGet().getCityId());
        // the cache save is not awaited by the repository
        for (int i = 0; i < 100 && !DbManager.isPlacesLoaded(RuntimeEnvironment.getApplication()); i++) {
            Thread.sleep(20);
        }

        // With the server failing, place 101 can only come from the store. Place 101 was never
        // requested, so reading it here, with its name and city id, shows that the earlier load
        // stored more than the one place it was asked for.
        ApiStubServer.shared().setFailing(true);
        Place cached = PlaceRepository.INSTANCE.loadPlace("101").blockingGet();
        assertEquals("Šviesos salė", cached.getName());
        assertEquals("2661", cached.getCityId());
    }

    @Test
    public void inboxRefreshSyncsTheStoreWithTheApi() {
        // Message 9 is stored first, and the server does not list it. After the refresh it must be
        // gone, because the result holds only ids 4 down to 1.
        InboxMessagesRepository.INSTANCE.saveMessages(new InboxMessage(9L, "Sena", null, null, null, null, null, 0)).blockingAwait();

        // loadMessages is called with true, and blockingFirst takes the first list it emits; that
        // list must already reflect the server.
        List<InboxMessage> messages = InboxMessagesRepository.INSTANCE.loadMessages(true).blockingFirst();

        assertEquals(List.of(4L, 3L, 2L, 1L), messages.stream().map(InboxMessage::getId).collect(Collectors.toList()));
        // Index 2 of the newest-first list is message 2. Its creation time is relative to the day
        // the test runs: two days before today at 09:00:00. The expected string is therefore built
        // from LocalDate.now() in the same way.
        InboxMessage withLink = messages.get(2);
        assertEquals("Plačiau", withLink.getLabelName());
        assertEquals("http://www.site.example/event/1003", withLink.getDeepLink());
        assertEquals(LocalDate.now().minusDays(2) + " 09:00:00", withLink.getCreatedAt());
    }
}
