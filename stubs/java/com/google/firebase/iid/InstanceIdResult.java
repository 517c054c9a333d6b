// Stand-in for Firebase Instance ID's result type: the served library needs Google Play services and Google's servers.
package com.google.firebase.iid;

public final class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
