/*
 * Checks that the search-result activity, launched with the show_event or show_place action and an
 * id extra, starts MainActivity with a VIEW intent whose data is the event or place page link.
 * Each case builds and sets up the activity through start. Then forwarded takes the next started
 * activity from Robolectric's shadow application and checks its target class and action before the
 * link is compared.
 */
package prinomex.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prinomex.android.ui.activity.MainActivity;
import prinomex.android.ui.activity.ViewSearchResultActivity;

/** J24: ViewSearchResultActivity forwards show_event / show_place to MainActivity as deep links. */
@RunWith(RobolectricTestRunner.class)
public class ViewSearchResultTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void showEventAndShowPlaceOpenMainActivityOnTheirLinks() {
        ViewSearchResultActivity activity = start(new Intent("show_event").putExtra("event_id", "1006"));
        assertEquals("http://www.site.example/event/1006", forwarded().getDataString());
        assertNotNull(activity.binding.toolbar.getNavigationIcon());
        // The toolbar's Home button arrives as a menu item click with android.R.id.home, and the
        // activity is expected to finish on it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        start(new Intent("show_place").putExtra("place_id", "201"));
        assertEquals("http://www.site.example/place/201", forwarded().getDataString());
    }

    private ViewSearchResultActivity start(Intent intent) {
        return Robolectric.buildActivity(ViewSearchResultActivity.class, intent.setClass(app, ViewSearchResultActivity.class)).setup().get();
    }

    private Intent forwarded() {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees the activity started after the previous call.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }
}
