/*
 * Drives the add-event tab of MainActivity under Robolectric. Opening the tab is tracked. While no
 * app handles the submission page, the add_event button only shows a toast; once handlers are
 * registered it starts a chooser. The toolbar's settings item navigates to the settings screen.
 * Tracking is read from FirebaseAnalytics.getLoggedEvents, counted from a size taken before the
 * first click. handles is shared with WebUtilsTest, which uses it to register page handlers in the
 * package manager.
 */
package prinomex.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Pair;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.ui.activity.MainActivity;

/** J25: the add-event tab opens the submission page in another app, is tracked, and its menu opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class AddEventTest {

    static final String PAGE = "https://www.event-portal.example/ikelk-rengini/";

    @Before
    public void setUp() {
        Screens.clearStore();
    }

    @Test
    public void buttonOpensThePageInAnotherAppAndMenuOpensSettings() throws Exception {
        MainActivity main = Screens.start(null);
        // Logged events are kept for the whole process, so only those after this index belong to
        // this test.
        int logged = FirebaseAnalytics.getLoggedEvents().size();
        main.findViewById(R.id.addEventFragment).performClick();
        Screens.settle();
        assertEquals(List.of("add_event_page_view"), names(logged));

        // no app opens web pages: a notice, nothing started
        main.findViewById(R.id.add_event).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(main.getString(R.string.cant_find_app_to_open_webpage), ShadowToast.getTextOfLatestToast());

        // One handler is this app's own package and one is another app, so the chooser is expected
        // to target the other app and carry no initial intents, leaving this app out.
        handles("org.example.browser", "prinomex.android");
        main.findViewById(R.id.add_event).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.browser", target.getComponent().getPackageName());
        assertEquals(PAGE, target.getDataString());
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        // add_event_button_clicked appears twice because the earlier click, which found no
        // handler, was tracked as well.
        assertEquals(List.of("add_event_page_view", "add_event_button_clicked", "add_event_button_clicked"), names(logged));

        // performIdentifierAction fires the settings item as a tap would, and Screens.settle is
        // called before the destination and title are read.
        main.binding.toolbar.getMenu().performIdentifierAction(R.id.settings, 0);
        Screens.settle();
        assertEquals(R.id.settingsFragment, Navigation.findNavController(main, R.id.main_container).getCurrentDestination().getId());
        assertEquals(main.getString(R.string.settings), main.binding.toolbar.getTitle().toString());
    }

    /** Registers an activity of each package as a handler of the submission page. */
    static void handles(String... packages) {
        for (String pkg : packages) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".View";
            // Each ResolveInfo is registered for a VIEW intent on PAGE, so the package manager
            // reports these packages when it is queried with that intent.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)), info);
        }
    }

    /** The add-event tracking since the given log size. */
    private static List<String> names(int from) {
        List<String> names = new ArrayList<>();
        List<Pair<String, Bundle>> log = FirebaseAnalytics.getLoggedEvents();
        // The subList starting at from leaves out events logged earlier. Only names starting with
        // add_event are kept, so other tracking does not change the lists compared.
        for (Pair<String, Bundle> event : log.subList(from, log.size())) {
            if (event.first.startsWith("add_event")) names.add(event.first);
        }
        return names;
    }
}
