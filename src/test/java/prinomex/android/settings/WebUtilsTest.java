/*
 * Tests WebUtils.openWebPageExcludeCurrentApp with page handlers registered through
 * AddEventTest.handles. When other apps are registered, the chooser's main intent targets the
 * first other package and the rest become initial intents, leaving this app out. When only this
 * app is registered, nothing starts and a toast appears.
 */
package prinomex.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prinomex.android.R;
import prinomex.android.utils.WebUtils;

/** WebUtils.openWebPageExcludeCurrentApp: the chooser lists the other apps only. */
@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void thisAppIsLeftOutOfTheChooser() {
        AddEventTest.handles("org.example.one", "prinomex.android", "org.example.two");
        WebUtils.INSTANCE.openWebPageExcludeCurrentApp(activity, AddEventTest.PAGE);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The test relies on handlers coming back in registration order. With prinomex.android
        // dropped, org.example.one takes the main intent and org.example.two is the only initial
        // intent.
        assertEquals("org.example.one", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("org.example.two", ((Intent) others[0]).getPackage());
    }

    @Test
    public void onlyThisAppGivesAToast() {
        AddEventTest.handles("prinomex.android");
        WebUtils.INSTANCE.openWebPageExcludeCurrentApp(activity, AddEventTest.PAGE);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.cant_find_app_to_open_webpage), ShadowToast.getTextOfLatestToast());
    }
}
