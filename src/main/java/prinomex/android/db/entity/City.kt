/*
 * Realm entity for a city, filled by Gson from city_* JSON keys, that stores coordinates as
 * strings and converts them to doubles when asked.
 */
package prinomex.android.db.entity

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class City(
    @SerializedName("city_id")
    var id: Int = 0,

    @SerializedName("city_name")
    var name: String? = null,

    @SerializedName("city_lat")
    var mapLatitude: String? = null,

    @SerializedName("city_lng")
    var mapLongitude: String? = null
): RealmObject() {

    companion object {
        const val COLUMN_ID = "id"
    }

    fun getLatitude(): Double {
        return if (mapLatitude != null)
            mapLatitude?.toDouble() ?: 0.0
        else
            0.0
    }

    /**
     * Same rule as getLatitude, applied to mapLongitude.
     */
    fun getLongitude(): Double {
        return if (mapLongitude != null)
            mapLongitude?.toDouble() ?: 0.0
        else
            0.0
    }
}
