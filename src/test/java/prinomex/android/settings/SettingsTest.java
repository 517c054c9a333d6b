/*
 * Tests the settings screen reached from MainActivity: which rows are shown, how the
 * system-language switch and the language list depend on each other, the restart notice after a
 * change, and whether a chosen language sets the locale of the next MainActivity. open starts
 * MainActivity, navigates to the settings destination and keeps the preference ListView. tap,
 * shown and title find rows by their title text among the list's child views, and
 * assertRestartNotice inspects the latest dialog. open must run first because the other helpers
 * read main and list.
 */
package prinomex.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import prinomex.android.NavGraphDirections;
import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.ui.activity.MainActivity;

/** J26: the settings screen (notifications, language) and the chosen language at the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private MainActivity main;
    /**
     * This is the view of the primary navigation fragment inside the fragment in main_container,
     * and it is set by open.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Screens.clearStore();
    }

    @Test
    public void screenShowsPreferencesAndAChosenLanguageAppliesAtNextStart() throws Exception {
        open();
        assertTrue(shown(R.string.pref_show_notifications));
        // Notifications are expected to be on by default: with the key unset, the false fallback
        // would fail this check.
        assertTrue(prefs.getBoolean("show_notifications", false));
        assertTrue(shown(R.string.pref_use_default_language));
        assertTrue(shown(R.string.pref_selected_language));
        assertFalse(shown(R.string.pref_debug));

        // The first tap turns use_default_language off, which enables the language row so it can
        // open its choice dialog.
        tap(R.string.pref_use_default_language);
        tap(R.string.pref_selected_language);
        android.app.AlertDialog choices = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the choice dialog is expected to be ru. The row view passed is null and the id
        // equals the position.
        choices.getListView().performItemClick(null, 2, 2);
        Screens.settle();
        assertEquals("ru", prefs.getString("selected_language", null));
        assertRestartNotice();

        MainActivity next = Screens.start(null);
        assertEquals("ru", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void systemLanguageClearsTheChosenOneAndDisablesTheList() throws Exception {
        prefs.edit().putString("selected_language", "en").commit();
        open();
        assertFalse(title(R.string.pref_selected_language).isEnabled());
        tap(R.string.pref_use_default_language);
        assertFalse(prefs.getBoolean("use_default_language", true));
        assertTrue(title(R.string.pref_selected_language).isEnabled());

        tap(R.string.pref_use_default_language);
        assertTrue(prefs.getBoolean("use_default_language", false));
        assertNull(prefs.getString("selected_language", null));
        assertFalse(title(R.string.pref_selected_language).isEnabled());
        assertRestartNotice();
    }

    private void open() throws InterruptedException {
        main = Screens.start(null);
        Navigation.findNavController(main, R.id.main_container).navigate(NavGraphDirections.actionGlobalSettingsFragment());
        Screens.settle();
        list = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    private void assertRestartNotice() {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches the notice text anywhere in the dialog's view tree,
        // ignoring case, as a substring.
        notice.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.language_changes_after_restart),
                View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    private void tap(int title) throws InterruptedException {
        View row = title(title);
        // performItemClick needs the row's position and id. getPositionForView accepts a view
        // nested in a row, here the title, so the click lands on that preference.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Screens.settle();
    }

    private boolean shown(int title) {
        return title(title) != null;
    }

    /** The title view of the list row showing the string, or null. */
    private View title(int title) {
        // Only child views that are currently laid out are searched, so a row scrolled off screen
        // counts as not shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.title);
            if (text != null && text.getText().toString().equals(main.getString(title))) return text;
        }
        return null;
    }
}
