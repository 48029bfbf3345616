package app.prefs

import android.content.Context

class PreferenceStorage(
    context: Context
){
    /**
     * The preferences file is opened on first access, not when this object is constructed.
     */
    private val prefs = lazy {
        context.getSharedPreferences(
            CommonConstants.PKG,
            Context.MODE_PRIVATE
        )
    }

    fun putString(key: String, value: String?) {
        prefs.value.edit()
            .apply { putString(key, value) }
            .apply()
    }

    /**
     * Unlike PreferenceStore, reads are not wrapped, so a key holding another type throws
     * ClassCastException.
     */
    fun getString(key: String, defValue: String?) = prefs.value.getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.value.edit()
            .apply { putBoolean(key, value) }
            .apply()
    }

    fun getBoolean(key: String, defValue: Boolean) = prefs.value.getBoolean(key, defValue)
}
