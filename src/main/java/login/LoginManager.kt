package login

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * Keeps the sign-in key in the "IDUSSELLER" preferences: the key saved after a sign-in is read back
 * under "SNSKEY" for the automatic sign-in at start.
 */
class LoginManager(context: Context) {

    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("IDUSSELLER", Context.MODE_PRIVATE)

    fun saveSnsKey(snsKey: String?) {
        // A null key is stored as an empty value.
        val byteKey = (snsKey ?: "").toByteArray(Charsets.UTF_8)
        val enc = Base64.encodeToString(byteKey, Base64.URL_SAFE)
        // Base64 without NO_WRAP ends the output with a newline, which trim removes before
        // storing.
        val encodedKey = enc.trim()
        prefs.edit().putString("SNSKEY", encodedKey).apply()
    }

    /** Stores the credential a sign-in returned as the key the next automatic sign-in sends. */
    fun saveToken(token: String?) = saveSnsKey(token)

    /**
     * Sign-out: replaces the stored key with [snsKey]; null stores an empty key, so the next start
     * has nothing to sign in with.
     */
    fun logOut(snsKey: String?) = saveSnsKey(snsKey)
}
