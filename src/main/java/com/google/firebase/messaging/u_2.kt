package com.google.firebase.messaging

import app.prefs.PreferenceStorage

/**
 * The app's own holder that the shrinker merged into one class in a library package. Here: the
 * user's gift occasion, kept in the preferences [b] under "pref_key_user_gift_occasion_id" (the
 * gift shop view model reads it with [p] and clears it with -1; the point screen and the gift
 * shop's chips store one with [v]).
 */
class u_2(@JvmField val b: Any?) {

    private val prefs: PreferenceStorage
        get() = b as PreferenceStorage

    /** The stored occasion id, or null when none is stored (-1, 0 or absent). */
    fun p(): Long? {
        val id = prefs.preferences.value.getLong(KEY_OCCASION_ID, -1L)
        return if (id > 0L) id else null
    }

    /** Stores [occasionId] as the user's gift occasion. */
    fun v(occasionId: Long) {
        prefs.putLong(occasionId, KEY_OCCASION_ID)
    }

    companion object {
        const val KEY_OCCASION_ID = "pref_key_user_gift_occasion_id"
    }
}
