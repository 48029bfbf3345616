package tokens

import app.callback3.Callback
import app.logging2.AppLog

/**
 * The result callback of a push token registration (DeviceEventReporter.sendEvent). Nothing waits
 * for the outcome, so both results are only logged; [requestCode] names the caller in the log.
 */
class TokenUpdateCallback(@JvmField val requestCode: Int) : Callback {

    override fun execute() {
        AppLog.logInfoTagged(TAG, "push token registered (request $requestCode)")
    }

    override fun onError(throwable: Throwable) {
        AppLog.logErrorTagged(TAG, throwable)
    }

    companion object {
        private const val TAG = "TokenUpdateCallback"
    }
}
