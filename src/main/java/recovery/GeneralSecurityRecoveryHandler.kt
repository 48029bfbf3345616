/*
 * Handles a GeneralSecurityException, found by name in the throwable's string, by deleting one
 * fixed-alias key from the Android keystore and then emptying a fixed preference file, at most
 * once per handler instance.
 */
package recovery

import android.content.Context
import java.security.KeyStore

class GeneralSecurityRecoveryHandler : ExceptionRecoveryHandler {

    // Recovery is attempted only once per preference file
    val recoveredFlags = linkedMapOf<String, Boolean>()

    override fun tryRecover(context: Context, e: Throwable): Boolean {
        if (recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] == true ||
                e.toString().contains("GeneralSecurityException", false).not()) {

            return false
        }

        recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] = true

        val mKeyStore = KeyStore.getInstance("AndroidKeyStore")
        // A KeyStore must be loaded before its entries can be deleted; the Android keystore takes
        // null because it needs no stream or password.
        mKeyStore.load(null)
        mKeyStore.deleteEntry("_androidx_security_master_key_")

        context.getSharedPreferences(
                "NaverOAuthLoginEncryptedPreferenceData", Context.MODE_PRIVATE
        ).edit().clear().apply()

        return true
    }
}
