package app.prefs

/**
 * Names shared by the common preference stores.
 */
object CommonConstants {
    /** The preferences file of the common module, the one its PreferenceStorage copies open too. */
    const val PKG = "kr.jalveren.iduscommon"
}
