package app.prefs

import android.content.Context

class PreferenceEditor(context: Context) {
    /**
     * The file is opened lazily. Every setter commits through apply(), which writes
     * asynchronously.
     */
    val prefs = lazy {
        context.getSharedPreferences(PrefConstant.PKG, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String?) {
        prefs.value.edit()
            .apply { putString(key, value) }
            .apply()
    }

    fun getString(key: String, defValue: String?) = prefs.value.getString(key, defValue)

    /**
     * The value stored under key, turned by decode; ifAbsent when nothing is stored there.
     */
    fun <T> findOne(key: String, ifAbsent: T, decode: (String) -> T): T {
        val value = prefs.value.getString(key, null) ?: return ifAbsent
        return decode(value)
    }

    /**
     * Stores an enum constant by its name, the form findOne's decoders read back; null removes the key.
     */
    fun put(key: String, value: Enum<*>?) = putString(key, value?.name)

    fun putBoolean(key: String, value: Boolean) {
        prefs.value.edit()
            .apply { putBoolean(key, value) }
            .apply()
    }

    /**
     * As with the platform editor, a null value removes the key.
     */
    fun putStringSet(key: String?, value: Set<String>?) {
        prefs.value.edit()
            .apply { putStringSet(key, value) }
            .apply()
    }

    /**
     * The value comes first and the key second, matching PreferenceStore.putInt.
     */
    fun putLong(value: Long, key: String?) {
        prefs.value.edit()
            .apply { putLong(key, value) }
            .apply()
    }
}
