package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Whether the activity behind a context can still show windows.
 */
object ActivityChecker {

    /**
     * Unwraps the context to its activity; false once that activity is finishing or destroyed.
     * A context with no activity behind it counts as alive.
     */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        var current = context ?: return false
        while (current !is Activity && current is ContextWrapper) {
            current = current.baseContext ?: break
        }
        val activity = current as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }
}
