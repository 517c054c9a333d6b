/*
 * Firebase instance-ID service whose token-refresh hook only defers to the base implementation.
 */
package prinomex.android.push

import com.google.firebase.iid.FirebaseInstanceIdService

class AppInstanceIDService : FirebaseInstanceIdService() {

    companion object {
        private const val LOG_TAG = "AppInstanceIDService"
    }

    override fun onTokenRefresh() {
        super.onTokenRefresh()
    }
}
