/*
 * Tracks the activity that is currently resumed and shows in-app messages on top of it.
 * onActivityResumed stores the activity, and onActivityPaused clears it. onActivityDestroyed asks
 * InAppDisplayManager to dismiss any message that is showing, without forcing it. showMessage
 * picks a short or popup presenter by message type. It then posts a ShowMessageRunnable to the
 * activity's content view, so the message is shown later on the UI thread rather than during the
 * call.
 */
package inapp.display

import android.app.Activity
import android.view.View
import kr.zalnobex.me.idus.presentation.push.inappmessaging.InAppMessageType
import kr.zalnobex.me.idus.presentation.push.inappmessaging.display.ShowMessageRunnable
import kr.zalnobex.me.idus.presentation.push.inappmessaging.display.view.popup.PopupMessage
import kr.zalnobex.me.idus.presentation.push.inappmessaging.display.view.shortmessage.ShortMessage
import app.injection.IdusBaseApplication
import app.logging2.AppLog
import app.marker.Marker
import inapp.presenter.InAppMessagePresenter
import inappmessage.InAppMessageViewModel
import app.util3.toBooleanOrFalse

class InAppActivityCallbacks(
    val displayManager: InAppDisplayManager
) : IdusBaseApplication.ActivityLifecycleAdapter() {

    /**
     * This is non-null only between a resume and the next pause; while it is null, showMessage
     * just logs and shows nothing.
     */
    var currentActivity: Activity? = null

    override fun onActivityPaused(activity: Activity) {
        this.currentActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying any activity, not only the tracked one, dismisses the current message.
        displayManager.dismissMessage(false)
    }

    override fun onActivityResumed(activity: Activity) {
        // Marker activities are never used to show in-app messages
        if (activity is Marker) return

        this.currentActivity = activity
    }

    fun showMessage(inAppMessage: InAppMessageViewModel) {
        try {
            // No new message is created while another one reports that it is showing, so messages
            // are never stacked; the skip is only logged.
            if (currentActivity != null && !displayManager.currentMessage?.isShowing().toBooleanOrFalse()) {
                currentActivity?.let { activity ->
                    val messageView: InAppMessagePresenter = when (inAppMessage.type) {
                        InAppMessageType.SHORT_SIMPLE -> {
                            ShortMessage(
                                activity,
                                inAppMessage
                            )
                        }
                        InAppMessageType.POPUP_SIMPLE_CLOSE,
                        InAppMessageType.POPUP_EXPAND_CLOSE,
                        InAppMessageType.POPUP_EXPAND_BUTTON -> {
                            PopupMessage(
                                activity,
                                inAppMessage
                            )
                        }
                        else -> {
                            AppLog.logWarn("Undefined Message Type")
                            // Unknown types leave showMessage entirely: a warning is logged and
                            // nothing is posted.
                            return
                        }
                    }

                    // If the content root is not found, the safe call below posts nothing and the
                    // message is dropped.
                    val activityRoot = activity.findViewById<View?>(android.R.id.content)

                    // ShowMessageRunnable receives this callbacks object together with the
                    // activity and the presenter.
                    activityRoot?.post(
                        ShowMessageRunnable(
                            activity,
                            this,
                            messageView
                        )
                    )
                }
            } else {
                val isDisplayed = displayManager.currentMessage?.isShowing().toBooleanOrFalse()
                AppLog.logInfo("skip message - isDisplayed : $isDisplayed")
            }
        } catch (e: Exception) {
            // Any exception thrown while building or posting the message is logged and swallowed,
            // so the caller never sees it.
            AppLog.logError(e)
        }
    }
}
