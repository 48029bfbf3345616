package menumanager

import app.prefs.PreferenceStore

/**
 * Keeps the "new" badge state of the my-information menu entries in the app preferences.
 * A date-keyed badge stores the configured badge date under its date key; opening the entry copies
 * that date into its "new" key, so the badge shows again only when the configured date changes.
 */
class MyInfoMenuManager(val preferenceStore: PreferenceStore) {

    /**
     * True while the badge date under [dateKey] is set and differs from the date last seen, stored
     * under [newKey].
     */
    fun hasUnseenBadge(dateKey: String, newKey: String): Boolean {
        val badgeDate = preferenceStore.getString(dateKey, "") ?: ""
        if (badgeDate.isEmpty()) {
            return false
        }
        val seenDate = preferenceStore.getString(newKey, "") ?: ""
        return badgeDate != seenDate
    }
}
