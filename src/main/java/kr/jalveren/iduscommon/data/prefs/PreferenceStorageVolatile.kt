/*
 * Same PreferenceStore backing as PreferenceStorage, but on a separate preferences file, so keys
 * never collide between the two stores; prefs is public, so callers can read it directly.
 */
package kr.jalveren.iduscommon.data.prefs

import android.content.Context
import androidx.core.content.edit
import storage.PreferenceStore

class PreferenceStorageVolatile(context: Context) : PreferenceStore {
    val prefs by lazy {
        context.applicationContext.getSharedPreferences(
            "kr.jalveren.iduscommon.volatile",
            Context.MODE_PRIVATE
        )
    }

    override fun getString(key: String, defaultValue: String?): String? {
        // A missing key yields defaultValue.
        return prefs.getString(key, defaultValue)
    }

    override fun putString(key: String, value: String?) {
        prefs.edit { putString(key, value) }
    }

    /**
     * Per SharedPreferences, a null set removes the key.
     */
    fun putStringSet(key: String?, value: Set<String>?) {
        prefs.edit { putStringSet(key, value) }
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit { putBoolean(key, value) }
    }
}
