/*
 * Reads and writes a private SharedPreferences file named by a fixed string and opened at
 * construction; every write goes through apply(). The two getters and clearCartFirstSaved swallow
 * any exception, such as the ClassCastException raised when a key holds another type, so reads
 * fall back to the default.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("kr.zalnobex.me.idus", Context.MODE_PRIVATE)

    /** The preference file itself, for reads this class has no getter for. */
    val preferences: SharedPreferences get() = prefs

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Value comes before key here, unlike putString and putBoolean.
     */
    fun putInt(value: Int, key: String?) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getString(key: String, defValue: String?) = try {
        prefs.getString(key, defValue)
    } catch (e: Exception) {
        defValue
    }

    fun getBoolean(key: String, defValue: Boolean) = try {
        prefs.getBoolean(key, defValue)
    } catch (e: Exception) {
        defValue
    }

    fun clearCartFirstSaved() {
        try {
            prefs.edit().remove("pref_key_cart_first_saved").apply()
        } catch (e: Exception) {
        }
    }
}
