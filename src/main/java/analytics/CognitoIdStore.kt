package analytics

import android.content.Context
import android.content.SharedPreferences
import tracking.CgntIdProvider

/**
 * Keeps the device's Cognito identity id, which the Kinesis recorder set-up stores under
 * "cognito_id" once it has one. No id stored means the app has not finished a first launch.
 */
class CognitoIdStore(context: Context) : CgntIdProvider {
    @JvmField
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("cognito_id_store", Context.MODE_PRIVATE)

    /** The id last stored, or null until one is read or stored. */
    @JvmField
    var cognitoId: String? = null

    /** The stored id, read from the preferences on first use; null when none was stored. */
    fun getCognitoId(): String? {
        val cached = cognitoId
        if (!cached.isNullOrEmpty()) return cached
        return prefs.getString("cognito_id", null)?.takeIf { it.isNotEmpty() }?.also { cognitoId = it }
    }

    fun get(): String? = getCognitoId()

    override val id: String?
        get() = getCognitoId()
}
