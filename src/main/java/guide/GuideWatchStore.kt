/*
 * Tracks in preferences which user UUIDs are marked as watching the guide: construction deletes
 * the old single key, and markWatching adds the session user's UUID to the v2 string set,
 * returning true only when it was newly added.
 */
package guide

import app.prefs.PreferenceStorage
import session.UserSession

class GuideWatchStore(val preference: PreferenceStorage) {

    init {
        val editor = preference.preferences.value.edit()
        editor.remove("pref_key_guide_watching_id")
        editor.apply()
    }

    val watchingIds: MutableSet<String>
        get() = (preference.preferences.value.getStringSet("pref_key_guide_watching_id_v2", null) ?: setOf()).toMutableSet()

    fun markWatching(): Boolean {
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val user = UserSession.getUserInfo(session)
        val uuid = user?.uuid ?: ""
        val contains = uuid in watchingIds
        if (!contains) {
            // watchingIds builds a new mutable copy of the stored set on every read, so the edited
            // copy must be written back.
            val set = watchingIds
            set.add(uuid)
            val editor = preference.preferences.value.edit()
            editor.putStringSet("pref_key_guide_watching_id_v2", set)
            editor.apply()
        }
        return !contains
    }
}
