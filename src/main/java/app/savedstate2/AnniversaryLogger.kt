/*
 * Sends analytics for the anniversary list on the friend list page. Tied to a lifecycle owner
 * through BaseLogObserver, it logs a VIEW event on create and a RESUME event on resume. It turns
 * UI events into CLICK events logged as friend, delete, update and allow_notification. Every event
 * uses the anniversary_list label and the friend_list page; the delete, update and bottom-sheet
 * notification events also carry Section.bottomsheet. Each click records a reference type string
 * and a numeric reference id.
 */
package app.savedstate2

import androidx.lifecycle.x_2

import analytics.logEvent

import app.feature.events.ViewUpdate
import app.logging2.BaseLogObserver
import app.notification.Message2.Result2.Failure
import app.notification.Message2.Result2.Progress
import app.notification.Message2.Result2.Success
import app.result5.UiEvent
import event.FriendUiEvents

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

class AnniversaryLogger(
    lifecycleOwner: x_2
) : BaseLogObserver(lifecycleOwner) {

    /**
     * Both flags are vals fixed at true, so isListEnabled and isBannerEnabled always return true.
     */
    val canShowBanner: Boolean = true
    val canShowList: Boolean = true

    fun isListEnabled(): Boolean {
        return canShowList
    }

    fun isBannerEnabled(): Boolean {
        return canShowBanner
    }

    /**
     * Differs from onResumeWork only in logging EventName.VIEW instead of RESUME.
     */
    override fun onCreateWork() {
        logEvent(
            logLabel = LogLabel.anniversary_list,
            pageName = PageName.friend_list,
            section = null,
            objectName = null,
            eventName = EventName.VIEW,
        )
    }

    override fun onResumeWork() {
        logEvent(
            logLabel = LogLabel.anniversary_list,
            pageName = PageName.friend_list,
            section = null,
            objectName = null,
            eventName = EventName.RESUME,
        )
    }

    /**
     * when is a statement with no else branch, so an event matching none of the listed types logs
     * nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is ViewUpdate.DelayedAction -> {
                // The reference type is always FRIEND_BIRTHDAY, and the numeric id is taken from
                // the event's delayMillis.
                logEvent(
                    logLabel = LogLabel.anniversary_list,
                    pageName = PageName.friend_list,
                    section = null,
                    objectName = null,
                    eventName = EventName.CLICK,
                    eventValue = "friend",
                    stringProps = mapOf(
                        PropertyKey.anniversary_reference_type to "FRIEND_BIRTHDAY",
                    ),
                    numberProps = mapOf(
                        PropertyKey.anniversary_reference_id to event.delayMillis
                    ),
                )
            }

            is Success -> {
                // Logged as delete: the type comes from the event's text and the id from its
                // timestamp.
                logEvent(
                    logLabel = LogLabel.anniversary_list,
                    pageName = PageName.friend_list,
                    section = Section.bottomsheet,
                    objectName = null,
                    eventName = EventName.CLICK,
                    eventValue = "delete",
                    stringProps = mapOf(
                        PropertyKey.anniversary_reference_type to event.text,
                    ),
                    numberProps = mapOf(
                        PropertyKey.anniversary_reference_id to event.timestamp
                    ),
                )
            }

            is Failure -> {
                // Same fields as the Success branch; only eventValue differs, reading update.
                logEvent(
                    logLabel = LogLabel.anniversary_list,
                    pageName = PageName.friend_list,
                    section = Section.bottomsheet,
                    objectName = null,
                    eventName = EventName.CLICK,
                    eventValue = "update",
                    stringProps = mapOf(
                        PropertyKey.anniversary_reference_type to event.text,
                    ),
                    numberProps = mapOf(
                        PropertyKey.anniversary_reference_id to event.timestamp
                    ),
                )
            }

            is Progress -> {
                // Adds an action property: on when indeterminate is true, off otherwise.
                logEvent(
                    logLabel = LogLabel.anniversary_list,
                    pageName = PageName.friend_list,
                    section = Section.bottomsheet,
                    objectName = null,
                    eventName = EventName.CLICK,
                    eventValue = "allow_notification",
                    stringProps = mapOf(
                        PropertyKey.anniversary_reference_type to event.text,
                        PropertyKey.action to if (event.indeterminate) "on" else "off",
                    ),
                    numberProps = mapOf(
                        PropertyKey.anniversary_reference_id to event.timestamp
                    ),
                )
            }

            // The friend row's notification toggle: the same tap the view model handles.
            is FriendUiEvents.NotificationClicked -> {
                // The action logged is the inverse of the friend's current isNotificationOn value:
                // currently on logs off, and currently off logs on.
                val isEnabled = event.friend.isNotificationOn.get()
                val isAllowedPush = !isEnabled
                // The friend's id is the reference id here, where the other clicks use timestamp
                // or delayMillis.
                val userId = event.friend.id
                logEvent(
                    logLabel = LogLabel.anniversary_list,
                    pageName = PageName.friend_list,
                    section = null,
                    objectName = null,
                    eventName = EventName.CLICK,
                    eventValue = "allow_notification",
                    stringProps = mapOf(
                        PropertyKey.action to if (isAllowedPush) "on" else "off",
                        PropertyKey.anniversary_reference_type to "FRIEND_BIRTHDAY",
                    ),
                    numberProps = mapOf(
                        PropertyKey.anniversary_reference_id to userId
                    ),
                )
            }
        }
    }

    /**
     * Creates a logger bound to the given lifecycle owner.
     */
    interface AnniversaryLoggerFactory {
        fun create(owner: x_2): AnniversaryLogger
    }
}
