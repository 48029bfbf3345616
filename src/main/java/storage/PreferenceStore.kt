package storage

/**
 * Key-value store of the common module's preferences (PreferenceStorage, and
 * PreferenceStorageVolatile for values that a reset may drop). Writes are applied asynchronously;
 * a null string value removes its key.
 */
interface PreferenceStore {
    fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String?)

    fun putBoolean(key: String, value: Boolean)
}
