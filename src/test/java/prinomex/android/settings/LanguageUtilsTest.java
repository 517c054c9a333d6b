/*
 * Checks LanguageUtils.updateLanguage against the application's resources. With no
 * selected_language in the default shared preferences, the first configured locale's language
 * stays the same. After "ru" is stored, the call switches that language to ru.
 */
package prinomex.android.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prinomex.android.utils.LanguageUtils;

/** LanguageUtils.updateLanguage: the stored language, if any, becomes the resources' locale. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedLanguageIsAppliedAndNoneLeavesTheLocale() {
        // The language before any call is the baseline, whatever Robolectric configured.
        String before = language();
        LanguageUtils.updateLanguage(app);
        assertEquals(before, language());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("selected_language", "ru").commit();
        LanguageUtils.updateLanguage(app);
        assertEquals("ru", language());
    }

    private String language() {
        return app.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
