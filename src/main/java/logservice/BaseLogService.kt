package logservice

import androidx.lifecycle.LifecycleOwner
import logging.LogService

/**
 * A screen's log service that logs the screen view when its owner is created and a resume log on
 * every resume; subclasses say what those two logs send.
 */
abstract class BaseLogService(lifecycleOwner: LifecycleOwner) : LogService(lifecycleOwner) {

    /** Sends the screen's view log. */
    abstract fun logView()

    /** Sends the screen's resume log. */
    abstract fun logResume()

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    override fun logOnCreate() {
        logView()
    }

    override fun logOnResume() {
        logResume()
    }
}
