package push.notification

import androidx.lifecycle.MutableLiveData

/** Holds the latest push token. */
object PushTokenHolder {
    /**
     * Exposed as a plain static field to Java callers, with no getter.
     */
    @JvmField
    val tokenLiveData = MutableLiveData<String>(null)
}
