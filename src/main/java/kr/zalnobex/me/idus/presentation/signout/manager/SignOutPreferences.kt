package kr.zalnobex.me.idus.presentation.signout.manager

import app.prefs.PreferenceStore
import loginstate.LoginState

/**
 * Empties the app's preference file on sign-out; a failure is ignored so the rest of the
 * sign-out cleanup still runs.
 */
internal fun PreferenceStore.clear() {
    try {
        preferences.edit().clear().apply()
    } catch (e: Exception) {
    }
}

/**
 * Resets the login and landing state (visit counters, new-day flag, last login time, landing page
 * and version notice, forced landing scheme) to their defaults, in memory and in the preference
 * file, and then empties the file, as the account cleanup does; if emptying fails the defaults
 * remain.
 */
internal fun LoginState.clear() {
    loginCount = 0
    dayCount = 0
    isNewDay = false
    lastLoginTime = 0L
    landingUrl = ""
    landingData = ""
    isVersionInvalid = false
    isNewVersionNotice = false
    forceLandingScheme = null
    prefs.putInt(0, "IDCR_VDC2")
    prefs.putInt(0, "IDCR_iVDC2")
    prefs.putBoolean("IDCR_bDF2", false)
    prefs.preferences.edit().putLong("IDCR_lLLT2", 0L).apply()
    prefs.putString("IDCE_sLUL2", "")
    prefs.putString("IDCE_sUSD2", "")
    prefs.putBoolean("IDCE_sIVU2", false)
    prefs.putBoolean("IDCE_sNNV2", false)
    prefs.putString("FORCE_LANDING_SCHEME", null)
    prefs.clear()
}
