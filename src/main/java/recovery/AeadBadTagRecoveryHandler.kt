/*
 * Recovers from an AEADBadTagException, matched case-sensitively by name in the throwable's text,
 * by discarding one fixed preference file; the flag is set before the discard, so each instance
 * tries only once and later calls return false.
 */
package recovery

import android.content.Context
import android.os.Build

class AeadBadTagRecoveryHandler : ExceptionRecoveryHandler {

    // Recovery is attempted only once per preference file
    val recoveredFlags = linkedMapOf<String, Boolean>()

    override fun tryRecover(context: Context, e: Throwable): Boolean {

        if (recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] == true ||
                e.toString().contains("AEADBadTagException", false).not()) {

            return false
        }

        recoveredFlags["NaverOAuthLoginEncryptedPreferenceData"] = true

        // On API 24 and above the whole file is deleted; older versions can only empty it, and
        // apply() writes that asynchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences("NaverOAuthLoginEncryptedPreferenceData")
        } else {
            context.getSharedPreferences(
                    "NaverOAuthLoginEncryptedPreferenceData", Context.MODE_PRIVATE
            ).edit().clear().apply()
        }

        return true
    }
}
