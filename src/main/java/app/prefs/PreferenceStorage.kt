/*
 * Typed get and put calls on one private SharedPreferences file named by CommonConstants.PKG,
 * opened on first use rather than at construction. Each put opens an editor, sets one key and
 * calls apply(), which updates memory at once and writes to disk in the background.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferenceStorage(
    context: Context
){
    /**
     * Kotlin's default lazy is synchronized, so the file is opened once even when the first calls
     * come from several threads.
     */
    private val prefs = lazy {
        context.getSharedPreferences(
            CommonConstants.PKG,
            Context.MODE_PRIVATE
        )
    }

    /** The preferences file, opened on first use of the value. */
    val preferences: Lazy<SharedPreferences> get() = prefs

    fun putString(key: String, value: String?) {
        prefs.value.edit()
            .apply { putString(key, value) }
            .apply()
    }

    fun getString(key: String, defValue: String?) = prefs.value.getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.value.edit()
            .apply { putBoolean(key, value) }
            .apply()
    }

    fun getBoolean(key: String, defValue: Boolean) = prefs.value.getBoolean(key, defValue)

    /** Value first, as the gift shop's occasion writes call it. */
    fun putLong(value: Long, key: String) {
        prefs.value.edit()
            .apply { putLong(key, value) }
            .apply()
    }

    fun getLong(key: String, defValue: Long) = prefs.value.getLong(key, defValue)
}
