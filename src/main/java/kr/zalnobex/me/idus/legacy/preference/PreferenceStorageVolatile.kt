/*
 * Gives typed access to a separate private preferences file, adding string reads, longs and string
 * sets. prefs is public, so callers can also use the SharedPreferences directly.
 */
package kr.zalnobex.me.idus.legacy.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferenceStorageVolatile(context: Context) {
    /**
     * The file is opened lazily on the first access through value, using the application context.
     */
    val prefs: Lazy<SharedPreferences> = lazy {
        context.applicationContext.getSharedPreferences(
            "kr.jalveren.iduscommon.volatile",
            Context.MODE_PRIVATE
        )
    }

    /**
     * The default may be null, so callers must handle a null result.
     */
    fun getString(key: String, default: String?): String? {
        // A missing key yields default.
        return prefs.value.getString(key, default)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return prefs.value.getBoolean(key, default)
    }

    /**
     * The value comes before the key here, unlike in the other setters.
     */
    fun putLong(value: Long, key: String?) = prefs.value.edit {
        putLong(key, value)
    }

    fun putString(key: String, item: String?) = prefs.value.edit {
        putString(key, item)
    }

    fun putBoolean(key: String, value: Boolean) = prefs.value.edit {
        putBoolean(key, value)
    }

    /**
     * A null set removes the key, and the write is applied asynchronously.
     */
    fun putStringSet(key: String?, value: Set<String>?) = prefs.value.edit {
        putStringSet(key, value)
    }
}
