// Stand-in for the Naver Login SDK's preference store (com.navercorp.nid:oauth, not served by Maven
// Central): keeps the SDK's values (client id and secret, tokens, last error) as plain strings in
// the "NaverOAuthLoginEncryptedPreferenceData" preferences (the SDK's older, unencrypted
// "NaverOAuthLoginPreferenceData" file is migrated into it). Until a context is set, reads give
// null and writes are dropped.
package com.navercorp.nid.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.MasterKey

object EncryptedPreferences {

    @JvmStatic
    var context: Context? = null

    private val preferences: SharedPreferences?
        get() = context?.getSharedPreferences("NaverOAuthLoginEncryptedPreferenceData", Context.MODE_PRIVATE)

    @JvmStatic
    fun setValue(key: String, value: String?) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getString(key: String, defValue: String? = null): String? = preferences?.getString(key, defValue) ?: defValue

    /** The key that encrypts the SDK's preference files; needs a context set. */
    @JvmStatic
    val masterKey: MasterKey by lazy {
        MasterKey.Builder(context!!).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    }

    /** Copies the string values of [oldPreferences] (the SDK's older preference file) into this store. */
    @JvmStatic
    fun migration(oldPreferences: SharedPreferences) {
        val editor = preferences?.edit() ?: return
        for ((key, value) in oldPreferences.all) {
            if (value is String) editor.putString(key, value)
        }
        editor.apply()
    }
}
