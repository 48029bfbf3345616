package app.prefs

import android.content.Context

class PreferenceEditor(context: Context) {
    /**
     * The file is opened lazily. Every setter commits through apply(), which writes
     * asynchronously.
     */
    private val prefs = lazy {
        context.getSharedPreferences(PrefConstant.PKG, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String?) {
        prefs.value.edit()
            .apply { putString(key, value) }
            .apply()
    }

    fun getString(key: String, defValue: String?) = prefs.value.getString(key, null)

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
