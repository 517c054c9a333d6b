/*
 * Keeps the ids of events already notified as a JSON list of strings in app preferences. Adding
 * reads the list, appends one id and writes it back. Reading treats a missing key as an empty
 * list. Cleanup looks up the stored ids as bookmark records and removes the ids of events whose
 * date has passed.
 */
package prinomex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import prinomex.android.api.model.event.Event;
import prinomex.android.db.DbManager;

import rx.Observable;

public class NotificationUtils {

    private static final String KEY_NOTIFIED_EVENTS = "notified_events";

    public static void addNotifiedEventId(Context context, String eventId) {
        SharedPreferences preferences = AppPreferences.INSTANCE.getSharedPreferences(context);

        Type type = new TypeToken<List<String>>() {
        }.getType();

        // The "[]" default gives an empty list on first use.
        List<String> notifiedIds = new Gson().fromJson(preferences.getString(KEY_NOTIFIED_EVENTS, "[]"), type);

        // The list is not checked for the id first, so adding an id twice stores it twice.
        notifiedIds.add(eventId);
        preferences.edit().putString(KEY_NOTIFIED_EVENTS, new Gson().toJson(notifiedIds)).apply();
    }

    public static List<String> getNotifiedEventIds(Context context) {
        SharedPreferences preferences = AppPreferences.INSTANCE.getSharedPreferences(context);
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(preferences.getString(KEY_NOTIFIED_EVENTS, "[]"), type);
    }

    public static boolean isNotified(Context context, Event event) {
        List<String> ids = getNotifiedEventIds(context);
        // Matches on the event's id string.
        return ids.contains(event.getId());
    }

    public static void cleanUpList(Context context) {
        List<String> notifiedIds = getNotifiedEventIds(context);
        List<Event> bookmarkList = DbManager.getBookmarkList(context, notifiedIds);

        // Drop ids of events that have already passed
        Observable.from(bookmarkList)
                .filter(event -> event.getEventDateInMillis() < System.currentTimeMillis())
                .subscribe(e -> notifiedIds.remove(e.getId()));

        AppPreferences.INSTANCE.getSharedPreferences(context).edit().putString(KEY_NOTIFIED_EVENTS, new Gson().toJson(notifiedIds)).apply();
    }
}
