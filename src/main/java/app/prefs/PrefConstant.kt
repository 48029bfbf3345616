package app.prefs

/**
 * Names of the volatile preference store.
 */
object PrefConstant {
    /**
     * A file of its own beside [CommonConstants.PKG], as the PreferenceStorageVolatile copies use,
     * so clearing it leaves the main store untouched.
     */
    const val PKG = "kr.jalveren.iduscommon.volatile"
}
