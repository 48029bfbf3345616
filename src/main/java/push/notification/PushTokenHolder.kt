package push.notification

import androidx.lifecycle.e0_2

/** Holds the latest push token. */
object PushTokenHolder {
    /**
     * Exposed as a plain static field to Java callers, with no getter.
     */
    @JvmField
    val tokenLiveData = e0_2<String>(null)
}
