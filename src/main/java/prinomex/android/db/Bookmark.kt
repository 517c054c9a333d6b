/*
 * Realm record for one bookmarked event, keyed by eventId, which COLUMN_EVENT_ID names.
 */
package prinomex.android.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Bookmark(@PrimaryKey var eventId: String? = null): RealmObject() {

    companion object {
        const val COLUMN_EVENT_ID = "eventId"
    }
}
