package loginstate

import android.content.Context
import app.prefs.PreferenceStore

/**
 * Visit and landing state kept between launches in the app's preferences: the visit counters and
 * the last login time (IDCR_* keys), the landing page url and data with its flags (IDCE_* keys)
 * and the forced landing scheme. Values are read once on creation; writers store them back through
 * [prefs] under the same keys.
 */
class LoginState(context: Context) {

    val prefs = PreferenceStore(context)

    /** Days with a login (grows once per day). */
    var loginCount: Int = readInt("IDCR_VDC2")

    /** Logins counted on every successful sign-in. */
    var dayCount: Int = readInt("IDCR_iVDC2")

    /** Whether the last login was the first one of a new day. */
    var isNewDay: Boolean = prefs.getBoolean("IDCR_bDF2", false)

    /** Time of the last login in milliseconds; 0 when there was none. */
    var lastLoginTime: Long = try {
        prefs.preferences.getLong("IDCR_lLLT2", 0L)
    } catch (e: Exception) {
        0L
    }

    var landingUrl: String? = prefs.getString("IDCE_sLUL2", "")

    var landingData: String? = prefs.getString("IDCE_sUSD2", "")

    /** Set when the landing page changed and has to be shown again. */
    var isVersionInvalid: Boolean = prefs.getBoolean("IDCE_sIVU2", false)

    var isNewVersionNotice: Boolean = prefs.getBoolean("IDCE_sNNV2", false)

    var forceLandingScheme: String? = prefs.getString("FORCE_LANDING_SCHEME", null)

    /** A value stored under another type reads as 0. */
    private fun readInt(key: String): Int = try {
        prefs.preferences.getInt(key, 0)
    } catch (e: Exception) {
        0
    }
}
