package anniversarylog

import androidx.lifecycle.LifecycleOwner
import logging.LogService

/**
 * Log service of the register-anniversary screen, bound to the screen it was created for ([owner]);
 * the screen's view model attaches itself to it. No create or resume page log is wired for this screen.
 */
class RegisterAnniversaryLogger(val owner: LifecycleOwner) : LogService(owner) {

    override fun isResumeLogEnabled() = false

    override fun isCreateLogEnabled() = false

    /** Made by the screen's injector; creates the logger for one screen. */
    interface Factory {
        fun create(owner: LifecycleOwner): RegisterAnniversaryLogger
    }
}
