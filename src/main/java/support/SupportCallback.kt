package support

/**
 * Callback that reports whether its feature is enabled.
 */
interface SupportCallback {
    fun isEnabled(): Boolean
}
