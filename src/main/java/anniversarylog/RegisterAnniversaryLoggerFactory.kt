package anniversarylog

import androidx.lifecycle.LifecycleOwner

/** The factory the register-anniversary injector hands to the screen. */
class RegisterAnniversaryLoggerFactory : RegisterAnniversaryLogger.Factory {
    override fun create(owner: LifecycleOwner): RegisterAnniversaryLogger = RegisterAnniversaryLogger(owner)
}
