// Stand-in for AdMob's AdRequest: AdMob is an outside ad service that cannot be reached here; a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
