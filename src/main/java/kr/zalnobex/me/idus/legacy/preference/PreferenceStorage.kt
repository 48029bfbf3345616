/*
 * Gives typed boolean and string access to one private shared-preferences file.
 */
package kr.zalnobex.me.idus.legacy.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferenceStorage(context: Context) {
    /**
     * The file is opened on the first read or write, not at construction. Using the application
     * context means every instance reaches the same file.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.applicationContext.getSharedPreferences(
            "kr.jalveren.iduscommon",
            Context.MODE_PRIVATE
        )
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return prefs.value.getBoolean(key, default)
    }

    /**
     * edit applies the change asynchronously by default, and a null item removes the key.
     */
    fun putString(key: String, item: String?) = prefs.value.edit {
        putString(key, item)
    }

    fun putBoolean(key: String, value: Boolean) = prefs.value.edit {
        putBoolean(key, value)
    }
}
