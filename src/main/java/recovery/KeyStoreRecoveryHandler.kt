/*
 * Triggered by a KeyStoreException name in the throwable's string: it deletes the fixed-alias
 * keystore key, then empties the fixed preference file, once per handler instance.
 */
package recovery

import android.content.Context
import java.security.KeyStore

class KeyStoreRecoveryHandler : ExceptionRecoveryHandler {

    // Recovery is attempted only once per preference file
    val recoveredFlags = linkedMapOf<String, Boolean>()

    override fun tryRecover(context: Context, e: Throwable): Boolean {

        // toString() holds only the class name and message, so a wrapper whose message mentions
        // this name matches, but the cause chain is not searched.
        if (recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] == true ||
                e.toString().contains("KeyStoreException", false).not()) {

            return false
        }

        recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] = true

        val mKeyStore = KeyStore.getInstance("AndroidKeyStore")
        mKeyStore.load(null)
        mKeyStore.deleteEntry("_androidx_security_master_key_")

        // NAVER preference clear
        context.getSharedPreferences(
                "NaverOAuthLoginEncryptedPreferenceData", Context.MODE_PRIVATE
        ).edit().clear().apply()

        return true
    }
}
