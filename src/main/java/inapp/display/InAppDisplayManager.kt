package inapp.display

import app.logging2.AppLog
import message.InAppMessagePresenter
import app.bindings.CountDownTimerCompat
import util.toBooleanOrFalse

class InAppDisplayManager {

    var currentMessage: InAppMessagePresenter? = null
    var timer: CountDownTimerCompat? = null

    /**
     * Does nothing unless a message is showing, so a second call has no effect.
     */
    fun dismissMessage(isForceDismiss: Boolean) {
        try {
            if (currentMessage?.isDisplayed()?.toBooleanOrFalse() == true) {
                AppLog.logInfoTagged(TAG, "dismissMessage")
                // The listener is cleared before dismiss, so it is not called for this dismissal.
                currentMessage?.setListener(null)
                currentMessage?.dismiss(isForceDismiss)

                AppLog.logInfoTagged(TAG, "onDismiss")

                // Clearing the message and cancelling the timer let a later message be shown.
                currentMessage = null
                timer?.cancel()
                timer = null
            }
        } catch (e: Exception) {
            // Any failure is logged and not rethrown, so lifecycle callbacks never crash here.
            AppLog.logError(e)
        }
    }

    companion object {
        private const val TAG = "InAppDisplayManager"
    }
}
