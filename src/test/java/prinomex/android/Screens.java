/*
 * Shared setup for the Robolectric checks and Launch. start builds MainActivity through setup on a
 * launcher or deep-link intent, settles, and then creates and starts BannerLogService by hand from
 * the recorded start request. settle alternates looper idling with real sleeps so that Rx worker
 * threads can finish. clearStore empties every Realm type the app uses.
 */
package prinomex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.realm.Realm;
import prinomex.android.api.model.Banner;
import prinomex.android.api.model.category.Category;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.db.Bookmark;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.City;
import prinomex.android.db.entity.InboxMessage;
import prinomex.android.services.BannerLogService;
import prinomex.android.ui.activity.MainActivity;
import stubs.api.ApiStubServer;

/** Test support: starts the app as the launcher does, lets background work settle, clears the in-memory store. */
public final class Screens {
    private Screens() {
    }

    /** Starts MainActivity against the API server stand-in, on the given deep link when not null. */
    public static MainActivity start(String uri) throws InterruptedException {
        // Puts the server back to answering normally, whatever an earlier check set.
        ApiStubServer.shared().setFailing(false);
        Intent intent = uri == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        // The host's part: Robolectric records started services without creating them.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            // startCommand(0, 1) passes no flags and start id 1. Creating the service subscribes
            // it to EventBus, so banner events from here on are logged.
            Robolectric.buildService(BannerLogService.class, service).create().startCommand(0, 1);
        }
        return activity;
    }

    /** Runs the main looper while API calls on Rx threads post their results back. */
    public static void settle() throws InterruptedException {
        // Runs 15 rounds of 50 ms looper time plus a 60 ms real sleep: 750 ms of looper time and
        // about 0.9 s of wall time.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(60);
        }
        // A final idle runs whatever the worker threads posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Realm stand-in keeps its rows for the whole test JVM: each test starts from an empty store. */
    public static void clearStore() {
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(RuntimeEnvironment.getApplication()));
        realm.beginTransaction();
        for (Class<? extends io.realm.RealmObject> type : java.util.Arrays.asList(Event.class, Category.class, City.class,
                Banner.class, Place.class, Bookmark.class, InboxMessage.class)) {
            // All deletes share one transaction, so the store is emptied at once.
            realm.where(type).findAll().deleteAllFromRealm();
        }
        realm.commitTransaction();
    }
}
