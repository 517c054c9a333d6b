/*
 * Checks the app start and deep links end to end under Robolectric. setUp empties the Realm store,
 * so each check sees only data that the start itself loads. appStartsOnFeedTab boots MainActivity
 * as a launcher start and checks navigation, feed content, the inbox badge, preferences, and the
 * BannerLogService start and stop. deepLinksOpenTheirScreens starts the activity on three links
 * and checks the destination and visible text for each.
 */
package prinomex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import prinomex.android.app.App;
import prinomex.android.services.BannerLogService;
import prinomex.android.ui.activity.MainActivity;
import prinomex.android.utils.AppPreferences;
import stubs.api.ApiStubServer;

/** J1 the app starts from the manifest to the feed tab; J2 deep links open their screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.clearStore();
    }

    @Test
    public void appStartsOnFeedTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // A category filter is saved before the start. The empty-list assertion below shows that
        // the start clears it.
        AppPreferences.INSTANCE.saveFilterSelectedCategories(app, Collections.singletonList("Kinas"));
        ApiStubServer.shared().setFailing(false);
        // Built directly rather than through Screens.start. That way no BannerLogService instance
        // is created, and the recorded start request is left for the check below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        MainActivity activity = controller.get();

        // The outer main_container host must be on homeFragment and the nested home_container host
        // on the event list.
        assertEquals(R.id.homeFragment, Navigation.findNavController(activity, R.id.main_container).getCurrentDestination().getId());
        assertEquals(R.id.eventListFragment, Navigation.findNavController(activity, R.id.home_container).getCurrentDestination().getId());
        assertTrue(shows(activity.findViewById(R.id.recycler_view), "Vasaros festivalis Ąžuolyne"));
        // the start syncs the inbox: the server's 4 messages are new
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getBadge(R.id.inboxFragment).getNumber());
        assertTrue(AppPreferences.INSTANCE.isFirstLaunch(app));
        assertTrue(AppPreferences.INSTANCE.getFilterSelectedCategories(app).isEmpty());
        Intent service = shadowOf(app).getNextStartedService();
        // getNextStartedService consumes the recorded request, so it is read only once here.
        assertEquals(BannerLogService.class.getName(), service.getComponent().getClassName());

        // Destroying the activity has to stop the service, which is checked through the recorded
        // stop request.
        controller.destroy();
        assertEquals(BannerLogService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        assertOpens("http://www.site.example/event/1003", R.id.eventFragment, "Vasaros festivalis Ąžuolyne");
        assertOpens("http://www.site.example/place/101", R.id.placeFragment, "Šviesos salė");
        assertOpens("http://www.site.example/inbox/2", R.id.viewInboxMessageFragment, "Nepraleiskite vasaros festivalio Ąžuolyne.");
    }

    private static void assertOpens(String link, int destination, String text) throws Exception {
        // Each link starts a new activity through Screens.start, which also starts
        // BannerLogService. The store is not cleared between the three links.
        MainActivity activity = Screens.start(link);
        // The link is the assertion message, so a failure names the link that broke.
        assertEquals(link, destination, Navigation.findNavController(activity, R.id.home_container).getCurrentDestination().getId());
        assertTrue(link, shows(activity.getWindow().getDecorView(), text));
    }

    private static boolean shows(View view, String text) {
        // Hidden views never match, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only the whole text matches: a TextView holding the string plus more text does not
        // count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
