/*
 * Keeps a per-day set of ids the user chose to stop seeing. stopWatching adds an id and records
 * today's date. When the stored date is missing or from another day, the set is cleared and every
 * id shows again.
 */
package user.session

import app.prefs.PreferenceEditor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LoginStateStore(private val preference: PreferenceEditor) {

    companion object {
        private const val STOP_WATCHING_ID = "pref_key_stop_watching_id"
        private const val LAST_DAY = "pref_key_last_day"
    }

    fun isNewDay(): Boolean {
        val dateStr = preference.getString(LAST_DAY, null)
        var date: Date? = null
        if (dateStr != null) {
            try {
                // A missing or unparsable stored date counts as a new day.
                date = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                    .parse(dateStr)
            } catch (ignore: Exception) {
                date = null
            }
        }
        if (date == null) {
            return true
        }
        val now = Date()
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.SUNDAY
        cal.time = now
        val last = Calendar.getInstance()
        last.firstDayOfWeek = Calendar.SUNDAY
        last.time = date
        // Compares calendar day and year only, so 23:59 and 00:01 of the next day are different
        // days.
        return cal[Calendar.DAY_OF_YEAR] != last[Calendar.DAY_OF_YEAR] ||
            cal[Calendar.YEAR] != last[Calendar.YEAR]
    }

    fun shouldShow(id: String): Boolean {
        val newDay = isNewDay()
        if (newDay) {
            // This does not write today's date, so it keeps reporting a new day until stopWatching
            // records one.
            preference.putStringSet(STOP_WATCHING_ID, null)
            return true
        }
        val stopSet = mutableSetOf(
            *(preference.prefs.value.getStringSet(
                STOP_WATCHING_ID,
                null
            ) ?: emptySet())
                .toTypedArray()
        )
        return !stopSet.contains(id)
    }

    fun stopWatching(id: String) {
        // On a new day the previous ids are dropped before this one is added.
        if (isNewDay()) {
            preference.putStringSet(STOP_WATCHING_ID, null)
        }
        // Copied into a new set before adding, since a set returned by SharedPreferences must not
        // be modified.
        val stopSet = mutableSetOf(
            *(preference.prefs.value.getStringSet(STOP_WATCHING_ID, null)
                ?: emptySet()).toTypedArray()
        )
        stopSet.add(id)
        preference.putStringSet(STOP_WATCHING_ID, stopSet)
        val date = Date()
        var strDay: String? = null
        try {
            strDay = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                .format(date)
        } catch (ignore: Exception) {
        }
        // Stored as yyyy-MM-dd, the format isNewDay parses back.
        preference.putString(LAST_DAY, strDay)
    }

}
