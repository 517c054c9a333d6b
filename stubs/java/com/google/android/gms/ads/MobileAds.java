// Stand-in for AdMob's MobileAds: AdMob is an outside ad service that cannot be reached here, so nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize: " + applicationId + " (no ad service)");
    }
}
