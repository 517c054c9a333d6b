// Stand-in for the legacy FirebaseInstanceIdService: served firebase-iid versions no longer have it, and they need Google's servers.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the token changes; the locally made token never does, so nothing happens here. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
