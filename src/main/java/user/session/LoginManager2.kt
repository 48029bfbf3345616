package user.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class LoginManager2(context: Context) {

    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("IDUSSELLER", Context.MODE_PRIVATE)

    fun saveSnsKey(snsKey: String?) {
        // A null key is stored as an empty value.
        val byteKey = (snsKey ?: "").toByteArray(Charsets.UTF_8)
        val enc = Base64.encodeToString(byteKey, Base64.URL_SAFE)
        // Base64 without NO_WRAP ends the output with a newline, which trim removes before
        // storing.
        val encodedKey = enc.trim()
        preferences.edit().putString("SNSKEY", encodedKey).apply()
    }
}
