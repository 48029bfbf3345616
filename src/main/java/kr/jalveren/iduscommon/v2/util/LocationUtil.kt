/*
 * Keeps one Location as JSON in a private preferences file and announces changes on an event bus.
 * getLocation falls back to a fixed default when nothing is stored or the JSON decodes to null.
 * setLocation skips values equal to the current one, commits synchronously, and only on success
 * posts an event carrying the location read back from storage.
 */
package kr.jalveren.iduscommon.v2.util

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import eventbus.EventBus
import events.LocationChangedEvent

class LocationUtil(context: Context) {
    companion object {
        private const val PREFERENCES_KEY_LOCATION = "location_data"
    }

    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("application_data", Context.MODE_PRIVATE)

    val defaultLocation = Location(
        latitude = 37.556727,
        longitude = 126.923531,
        address = listOf("\uc11c\uc6b8\uc2dc", "\ub9c8\ud3ec\uad6c", "\uc11c\uad50\ub3d9")
    )

    fun getLocation(): Location {
        val data = preferences.getString(PREFERENCES_KEY_LOCATION, null)
        val moshi = Moshi.Builder().build()
        if (data == null) {
            return defaultLocation
        } else {
            return moshi.adapter(Location::class.java).fromJson(data) ?: defaultLocation
        }
    }

    fun setLocation(value: Location) {
        // Data class equality compares all three fields, so saving a value equal to the default
        // while nothing is stored writes nothing and posts no event.
        if (value == getLocation()) {
            return
        }

        val editor = preferences.edit()
        val moshi = Moshi.Builder().build()
        val data = moshi.adapter(Location::class.java).toJson(value)
        // commit blocks until the write finishes and reports the result, which decides whether the
        // event is sent.
        val success = editor.putString(PREFERENCES_KEY_LOCATION, data).commit()

        if (success) {
            EventBus.subject.onNext(LocationChangedEvent(getLocation()))
        }
    }

    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "latitude")
        val latitude: Double,
        @Json(name = "longitude")
        val longitude: Double,
        @Json(name = "address")
        val address: List<String>
    ) {
        /**
         * A non-empty list needs at least two entries, and a third when level exceeds 2:
         * ["a","b","c"] gives "a b" at level 2 and "a b c" at level 3, while an empty list gives
         * null.
         */
        fun formatAddress(level: Int): String? {
            if (address.isEmpty()) {
                return null
            } else {
                var formatted = "${address[0]} ${address[1]}"
                if (level > 2) {
                    formatted += " ${address[2]}"
                }
                return formatted
            }
        }
    }
}
