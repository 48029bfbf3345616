package app.util.errors

import platform.PlatformHelper

/**
 * One PlatformHelper, created when this object is first accessed and shared by all callers.
 */
object Instances {
    val instance = PlatformHelper()
}
