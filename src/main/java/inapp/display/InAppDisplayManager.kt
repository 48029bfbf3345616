/*
 * Holds the in-app message that is currently shown and the countdown timer tied to it.
 * dismissMessage clears the message's dismiss callback and then dismisses it. After that it drops
 * both the message and the timer. onTimerTick closes the message when the countdown runs out.
 */
package inapp.display

import app.logging2.AppLog
import inapp.presenter.InAppMessagePresenter
import app.bindings.CountDownTimerCompat
import app.util3.toBooleanOrFalse

class InAppDisplayManager {

    var currentMessage: InAppMessagePresenter? = null
    var timer: CountDownTimerCompat? = null

    fun dismissMessage(isForceDismiss: Boolean) {
        try {
            // Nothing happens unless a message is showing; after one dismissal currentMessage is
            // null, so repeated calls do nothing.
            if (currentMessage?.isShowing()?.toBooleanOrFalse() == true) {
                AppLog.logInfoTagged(TAG, "dismissMessage")
                currentMessage?.setDismissCallback(null)
                currentMessage?.dismiss(isForceDismiss)

                AppLog.logInfoTagged(TAG, "onDismiss")

                currentMessage = null
                timer?.cancel()
                timer = null
            }
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    /**
     * Timer tick with the seconds left; at 0 the message's display time is over and it is closed.
     */
    fun onTimerTick(secondsLeft: Long) {
        // A negative count also counts as expired: a tick of -1 dismisses the message just as a
        // tick of 0 does.
        if (secondsLeft <= 0L) {
            dismissMessage(false)
        }
    }

    companion object {
        private const val TAG = "InAppDisplayManager"
    }
}
