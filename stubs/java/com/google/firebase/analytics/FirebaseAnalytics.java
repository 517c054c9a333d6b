// Stand-in for Firebase Analytics: the served library needs Google Play services and Google's servers; this one logs and records events locally.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;
    private static final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Records the event with a copy of its parameters (null means none) and logs one line. */
    public void logEvent(String name, Bundle params) {
        // Event names and parameters go unchecked here, unlike Firebase, which rejects invalid
        // event names.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        StringBuilder text = new StringBuilder();
        for (String key : copy.keySet()) {
            if (text.length() > 0) text.append(", ");
            text.append(key).append('=').append(copy.get(key));
        }
        Log.i(TAG, "logEvent: " + name + " {" + text + "}");
        synchronized (loggedEvents) {
            loggedEvents.add(new Pair<>(name, copy));
        }
    }

    /** The events logged so far in this process, oldest first, as (name, params) pairs. */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
