package task

/**
 * Shared state of the ad debug logging setting: whether the advertising id is faked for debug
 * logging ([enabled]) and whether that was looked up yet ([initialized]). Both are written together
 * under [lock] by the debug logging update task, and read under it.
 */
object AdDebugLock {

    @JvmField
    val lock = Any()

    @JvmField
    var initialized: Boolean = false

    @JvmField
    var enabled: Boolean = false

    /** Whether ad debug logging is on, read under [lock]. */
    @JvmStatic
    fun isEnabled(): Boolean = synchronized(lock) { enabled }
}
