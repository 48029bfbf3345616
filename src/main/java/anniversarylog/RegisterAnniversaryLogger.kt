package anniversarylog

import androidx.lifecycle.LifecycleOwner

/** Log service of the register-anniversary screen, bound to the screen it was created for ([owner]). */
class RegisterAnniversaryLogger(val owner: LifecycleOwner) {

    /** Made by the screen's injector; creates the logger for one screen. */
    interface Factory {
        fun create(owner: LifecycleOwner): RegisterAnniversaryLogger
    }
}
