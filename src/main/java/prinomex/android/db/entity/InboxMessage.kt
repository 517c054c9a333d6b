/*
 * Realm entity for an inbox message read from JSON through Gson, with its read, removed and
 * important states packed as bits in flags. clone builds a separate copy through the constructor,
 * and equals and hashCode cover the same eight fields, so a copy compares equal to its source.
 */
package prinomex.android.db.entity

import android.content.Context

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Objects

import prinomex.android.utils.DatetimeUtils

open class InboxMessage(
        @PrimaryKey
        var id: Long? = null,
        var title: String? = null,
        @SerializedName("body")
        var message: String?  = null,
        @SerializedName("created_at")
        var createdAt: String? = null,
        @SerializedName("call_for_action_label")
        var labelName: String? = null,
        @SerializedName("deep_link_type")
        var linkType: String? = null,
        @SerializedName("deep_link")
        var deepLink: String? = null,
        var flags: Int = 0
): RealmObject(), Cloneable {

    companion object {
        const val COLUMN_ID = "id"
        const val COLUMN_DATE = "date"

        const val FLAG_NONE       = 0
        /**
         * Bits start at 1 shl 1, so the values are 2, 4 and 8; flags of 10 means read and
         * important but not removed.
         */
        const val FLAG_READ       = 1 shl 1
        const val FLAG_REMOVED    = 1 shl 2
        const val FLAG_IMPORTANT  = 1 shl 3
    }

    /**
     * Parses createdAt from the API format, then formats it for display using the given context.
     */
    fun date(context: Context): String =  DatetimeUtils.formatDate(context, DatetimeUtils.fromApiFormat(createdAt))

    public override fun clone(): InboxMessage {
        return InboxMessage(id, title, message, createdAt, labelName, linkType, deepLink, flags)
    }

    /**
     * Compares every field that hashCode hashes, so equal messages always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is InboxMessage)
            return false

        return id == other.id
                && title == other.title
                && message == other.message
                && createdAt == other.createdAt
                && labelName == other.labelName
                && linkType == other.linkType
                && deepLink == other.deepLink
                && flags == other.flags
    }

    override fun hashCode(): Int = Objects.hash(id, title, message, createdAt, labelName, linkType, deepLink, flags)

    val isRead: Boolean
        get() = flags and FLAG_READ != 0

    val isRemoved: Boolean
        get() = flags and FLAG_REMOVED != 0

    val isImportant: Boolean
        get() = flags and FLAG_IMPORTANT != 0
}
