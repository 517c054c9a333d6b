/*
 * Stores user settings in one private SharedPreferences file: the filter's chosen categories and
 * city ids as Gson JSON arrays, the selected city id, flags for the city selector and topic
 * subscription, the inbox last-viewed time and a launch counter. Every accessor opens the file
 * through getSharedPreferences, so all keys share one file name. Writes use apply, which saves in
 * the background. appStarted must run before isFirstLaunch within a launch, because the
 * first-launch test reads the counter that appStarted bumps.
 */
package prinomex.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import prinomex.android.app.App

object AppPreferences {

    /**
     * All keys live in this single file, so renaming it would leave earlier saved values
     * unreachable.
     */
    private const val PREFERENCE_NAME = "UserPreferences"

    private const val KEY_FILTER_SELECTED_CATEGORIES = "filter_selected_categories"
    private const val KEY_FILTER_SELECTED_CITIES_IDS = "filter_selected_cities_ids"
    private const val KEY_SELECTED_CITY = "selected_city"
    private const val KEY_CITY_SELECTOR_SHOWED = "city_selector_was_showed"
    private const val KEY_INBOX_VIEWED_LAST_TIME = "inbox_viewed_last_time"
    private const val KEY_NEED_RETRY_TOPIC_SUBSCRIPTION = "need_retry_topic_subscription"
    private const val KEY_LAUNCH_COUNT = "launch_count"


    fun saveFilterSelectedCategories(context: Context, selectedCategories: List<CharSequence?>?) {

        if (selectedCategories == null) getSharedPreferences(context).edit()
            .remove(KEY_FILTER_SELECTED_CATEGORIES).apply()

        // The list is stored as a JSON array string, such as ["a","b"], which
        // getFilterSelectedCategories parses back.
        getSharedPreferences(context)
            .edit()
            .putString(
                KEY_FILTER_SELECTED_CATEGORIES,
                Gson().toJson(selectedCategories)
            )
            .apply()

    }

    fun getFilterSelectedCategories(context: Context): List<CharSequence?>? {

        // Gson parses with a List<String?> token, so the elements come back as String, which fits
        // the CharSequence element type; the "[]" default yields an empty list when the key is
        // absent.
        val type: Type = object : TypeToken<List<String?>?>() {}.type

        // A stored JSON null parses to null and becomes an empty ArrayList; otherwise the same
        // string is parsed a second time to produce the result.
        return if (Gson().fromJson<List<CharSequence?>>(
                getSharedPreferences(context).getString(KEY_FILTER_SELECTED_CATEGORIES, "[]"),
                type
            ) == null
        ) {
            ArrayList()
        } else Gson().fromJson<List<CharSequence?>>(
            getSharedPreferences(context).getString(
                KEY_FILTER_SELECTED_CATEGORIES,
                "[]"
            ), type
        )

    }

    /**
     * Works like getFilterSelectedCategories but reads the city id key, returning an empty list
     * when the stored value parses to null.
     */
    fun getFilterSelectedCitiesIds(context: Context): List<CharSequence?>? {
        val type: Type = object : TypeToken<List<String?>?>() {}.type

        return if (Gson().fromJson<List<CharSequence?>>(
                getSharedPreferences(context).getString(KEY_FILTER_SELECTED_CITIES_IDS, "[]"),
                type
            ) == null
        ) {
            ArrayList()
        } else Gson().fromJson<List<CharSequence?>>(
            getSharedPreferences(context).getString(KEY_FILTER_SELECTED_CITIES_IDS, "[]"), type
        )

    }

    /**
     * Returns -1 when no city was saved, so callers must test for that value themselves.
     */
    fun getSelectedCityId(context: Context): Int {
        return getSharedPreferences(context).getInt(KEY_SELECTED_CITY, -1)
    }
    /**
     * Uses the application context and returns null when App.appContext is unset or no city is
     * stored; for example, a stored 12 returns 12 and a missing key returns null.
     */
    fun getSelectedCityId(): Int? {
        val context = App.appContext ?: return null
        val selectedCityId = getSharedPreferences(
            context
        ).getInt(KEY_SELECTED_CITY, -1)
        // -1 means no city has been selected yet
        return if (selectedCityId == -1) null else selectedCityId
    }

    fun saveSelectedCity(context: Context, cityId: Int) {
        getSharedPreferences(context)
            .edit()
            .putInt(KEY_SELECTED_CITY, cityId)
            .apply()
    }

    fun saveFilterSelectedCities(context: Context, selectedCityIds: List<CharSequence?>?) {

        if (selectedCityIds == null) getSharedPreferences(context).edit()
            .remove(KEY_FILTER_SELECTED_CITIES_IDS).apply()

        getSharedPreferences(context)
            .edit()
            .putString(
                KEY_FILTER_SELECTED_CITIES_IDS,
                Gson().toJson(selectedCityIds)
            )
            .apply()

    }

    /**
     * True only when the counter equals exactly 1, so it is meaningful only after appStarted has
     * counted the current launch. On the first run the count goes from 0 to 1 and this is true; on
     * the second run the count is 2 and this is false. Before any appStarted call the count is 0,
     * so this is also false.
     */
    fun isFirstLaunch(context: Context): Boolean = getSharedPreferences(context).getInt(
        KEY_LAUNCH_COUNT,
        0
    ) == 1

    fun citySelectorWasShowed(context: Context) {
        getSharedPreferences(context).edit().putBoolean(
            KEY_CITY_SELECTOR_SHOWED,
            true
        ).apply()
    }

    fun isCitySelectorWasShowed(context: Context): Boolean = getSharedPreferences(context).getBoolean(KEY_CITY_SELECTOR_SHOWED, false)

    fun getInboxLastViewedTime(context: Context) = getSharedPreferences(context).getLong(
        KEY_INBOX_VIEWED_LAST_TIME, 0)

    fun saveInboxLastViewedTime(context: Context, time: Long) = getSharedPreferences(context).edit().putLong(
        KEY_INBOX_VIEWED_LAST_TIME, time).apply()

    /**
     * Defaults to true, so a retry is reported until topicSubscriptionSuccess stores false.
     */
    fun needToRetryTopicSubscription(context: Context) = getSharedPreferences(context).getBoolean(
        KEY_NEED_RETRY_TOPIC_SUBSCRIPTION, true)

    fun topicSubscriptionSuccess(context: Context) = getSharedPreferences(context).edit()
        .putBoolean(KEY_NEED_RETRY_TOPIC_SUBSCRIPTION, false).apply()

    /**
     * Reads the current count (0 if the key is absent) and writes that value plus one as two
     * separate steps, not as one atomic update.
     */
    fun appStarted(context: Context) = getSharedPreferences(context).edit().putInt(KEY_LAUNCH_COUNT,
        getSharedPreferences(context).getInt(KEY_LAUNCH_COUNT, 0) + 1).apply()



    /**
     * Opens this app's private preferences file by name; every accessor above calls this rather
     * than keeping a reference.
     */
    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }
}
