/*
 * Shows one in-app message on an activity as a Runnable and keeps the display manager's state in
 * step with it. If the activity is finishing or destroyed, it only clears the current message.
 * Otherwise it dismisses the manager's current message, logs an impression, shows the presenter,
 * and records it as current with a countdown timer of the presenter's display duration. The
 * dismiss callback set on the presenter undoes that state by clearing the current message and
 * cancelling and dropping the timer. An Exception anywhere is logged and swallowed.
 */
package kr.zalnobex.me.idus.presentation.push.inappmessaging.display

import android.app.Activity
import analytics.logEvent
import app.logging2.AppLog
import inapp.display.InAppActivityCallbacks
import inapp.presenter.InAppMessagePresenter
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.bindings.CountDownTimerCompat

class ShowMessageRunnable(
    private val activity: Activity,
    private val manager: InAppActivityCallbacks,
    private val presenter: InAppMessagePresenter
) : Runnable {
    override fun run() {
        val displayManager = manager.displayManager
        try {
            AppLog.logInfoTagged("InAppDisplayManager", "showMessage")
            when {
                // A finishing or destroyed activity cannot host the message, so nothing is shown
                // and the current slot is freed.
                activity.isFinishing || activity.isDestroyed -> {
                    AppLog.logInfoTagged("InAppDisplayManager", "showMessage - destroyed activity")
                    displayManager.currentMessage = null
                }
                else -> {
                    // Dismisses whatever message the manager holds, without animation, before the
                    // new one is shown.
                    displayManager.dismissMessage(false)
                    val message = presenter.getMessage()
                    // The impression is logged before show, keyed by the message's CRM id, with
                    // its layout type name and deep link scheme as properties.
                    logImpression(
                        parameters = mapOf(
                            PropertyKey.in_app_msg_screen_type to message.type.name,
                            PropertyKey.deeplink_uri to message.scheme
                        ),
                        objectId = message.crmId
                    )
                    presenter.show()
                    presenter.setDismissCallback {
                        AppLog.logInfoTagged("InAppDisplayManager", "onDismiss")
                        displayManager.currentMessage = null
                        displayManager.timer?.cancel()
                        displayManager.timer = null
                    }
                    // Set after show, so currentMessage points at this presenter only once it is
                    // displayed; the timer started next ticks into the manager's onTimerTick.
                    displayManager.currentMessage = presenter
                    displayManager.timer =
                        CountDownTimerCompat(presenter.getDisplayDuration(), displayManager::onTimerTick).apply {
                            start()
                        }
                }
            }
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    /**
     * Sends a fixed in_app_message IMPRESSION event, with objectId as the object name and crm_id
     * as the object type.
     */
    private fun logImpression(parameters: Map<PropertyKey, Any>, objectId: String) {
        logEvent(
            pageName = PageName.in_app_message,
            eventName = EventName.IMPRESSION,
            objectName = objectId,
            objectType = ObjectType.crm_id,
            stringProps = parameters
        )
    }
}
