// Stand-in for Firebase Cloud Messaging: the served library needs Google Play services and Google's servers; topics are kept locally.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** There is no server to tell, so the subscription completes at once. */
    public Task<Void> subscribeToTopic(String topic) {
        // Topic names go unchecked here, unlike Firebase, which rejects invalid ones.
        Log.i(TAG, "subscribeToTopic: " + topic);
        return Tasks.forResult(null);
    }
}
