/*
 * Reacts to an InvalidProtocolBufferException, found by name in the throwable's string, by
 * emptying the fixed preference file without touching the keystore; the flag is set first, so a
 * second call on the same instance returns false.
 */
package recovery

import android.content.Context

class ProtobufRecoveryHandler : ExceptionRecoveryHandler {

    // Recovery is attempted only once per preference file
    val recoveredFlags = linkedMapOf<String, Boolean>()

    override fun tryRecover(context: Context, e: Throwable): Boolean {

        if (recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] == true ||
                e.toString().contains("InvalidProtocolBufferException", false).not()) {

            return false
        }

        recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] = true

        context.getSharedPreferences(
                "NaverOAuthLoginEncryptedPreferenceData", Context.MODE_PRIVATE
        ).edit().clear().apply()

        return true
    }
}
