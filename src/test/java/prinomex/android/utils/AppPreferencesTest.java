/*
 * Checks AppPreferences.INSTANCE against a fresh Robolectric application in each test. It covers
 * first-launch tracking across appStarted calls, the selected city's values before a save, and
 * filter lists that round-trip, with null clearing them to empty lists.
 */
package prinomex.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules AppPreferences keeps (preferences are fresh in each test). */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppPreferences.INSTANCE;

    @Test
    public void onlyTheFirstStartedLaunchIsFirst() {
        // Before any appStarted call, isFirstLaunch is false. The first call makes it true and the
        // second makes it false again, so only the state after the first start counts as a first
        // launch.
        assertFalse(prefs.isFirstLaunch(context));
        prefs.appStarted(context);
        assertTrue(prefs.isFirstLaunch(context));
        prefs.appStarted(context);
        assertFalse(prefs.isFirstLaunch(context));
    }

    @Test
    public void selectedCityIsMinusOneOrNullUntilSaved() {
        assertEquals(-1, prefs.getSelectedCityId(context));
        // The getter without a context gives null rather than -1 when nothing is saved, and it
        // still sees the city saved later through the context.
        assertNull(prefs.getSelectedCityId());

        prefs.saveSelectedCity(context, 2662);

        assertEquals(2662, prefs.getSelectedCityId(context));
        assertEquals(Integer.valueOf(2662), prefs.getSelectedCityId());
    }

    @Test
    public void filtersRoundTripAndNullClearsThem() {
        prefs.saveFilterSelectedCategories(context, List.of("Kinas", "Nemokamas renginys"));
        prefs.saveFilterSelectedCities(context, List.of("2662"));
        assertEquals(List.of("Kinas", "Nemokamas renginys"), prefs.getFilterSelectedCategories(context));
        assertEquals(List.of("2662"), prefs.getFilterSelectedCitiesIds(context));

        prefs.saveFilterSelectedCategories(context, null);
        prefs.saveFilterSelectedCities(context, null);
        assertEquals(List.of(), prefs.getFilterSelectedCategories(context));
        assertEquals(List.of(), prefs.getFilterSelectedCitiesIds(context));
    }
}
