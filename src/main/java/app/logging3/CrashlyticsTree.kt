package app.logging3

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Log tree planted at start-up: messages from INFO up go to the Crashlytics log that travels with
 * the next report, and throwables logged at WARN or above are recorded as non-fatal exceptions.
 */
class CrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(if (tag == null) message else "$tag: $message")
        if (t != null && priority >= Log.WARN) {
            crashlytics.recordException(t)
        }
    }
}
