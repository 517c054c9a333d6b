/*
 * Applies the language stored under selected_language, which the settings screen writes, to the
 * given context's resources. It does nothing when no language is stored.
 */
package prinomex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageUtils {

    public static void updateLanguage(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String languageToLoad = pref.getString("selected_language", null);
        if (languageToLoad == null) {
            return;
        }

        Locale locale = new Locale(languageToLoad);
        Configuration config = new Configuration();
        config.locale = locale;
        // setLocale exists only from API 17. Older versions rely on the locale field set just
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        }
        // Only resources reached through this context's Resources object see the new locale.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

}
