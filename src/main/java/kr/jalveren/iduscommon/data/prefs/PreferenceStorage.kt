/*
 * Implements PreferenceStore over one private SharedPreferences file, opened lazily through the
 * application context so no Activity or Service is kept alive; writes use the KTX edit helper,
 * which applies changes asynchronously.
 */
package kr.jalveren.iduscommon.data.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import storage.PreferenceStore

class PreferenceStorage(context: Context) : PreferenceStore {
    private val prefs by lazy {
        context.applicationContext.getSharedPreferences(
            "kr.jalveren.iduscommon",
            Context.MODE_PRIVATE
        )
    }

    /** The same store, for callers that read and write other value types on it directly. */
    val sharedPreferences: Lazy<SharedPreferences> = lazy { prefs }

    override fun getString(key: String, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    /**
     * The new value is visible to later reads in this process at once, but the write to disk may
     * finish later.
     */
    override fun putString(key: String, value: String?) = prefs.edit { putString(key, value) }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) =
        prefs.edit { putBoolean(key, value) }
}
