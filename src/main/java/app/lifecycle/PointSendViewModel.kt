/*
 * Turns point-send screen UI events and lifecycle hooks into analytics calls, all tagged with the
 * point_send page. onEvent, onCreateWork and onResumeWork override hooks of BaseLogObserver, which
 * is built from the passed owner. Each handled case makes exactly one logEvent call, giving an
 * object name and, for some cases, a section and string or number properties. Events that match no
 * branch fall into else and are not logged.
 */
package app.lifecycle

import analytics.logEvent
import androidx.lifecycle.x_2
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.logging2.BaseLogObserver
import pointsendevent.PointSendEvent
import ui.UiEvent

class PointSendViewModel(
    owner: x_2,
) : BaseLogObserver(owner) {

    /**
     * Factory that builds the view model from the x_2 value it is given, which is passed straight
     * to BaseLogObserver.
     */
    interface Factory {
        fun create(lifecycle: x_2): PointSendViewModel
    }

    val backEnabled: Boolean = true
    val exitEnabled: Boolean = true

    override fun onEvent(action: UiEvent) {
        when (action) {
            is PointSendEvent.ContactsCheckClick -> {
                logEvent(
                    pageName = PageName.point_send,
                    eventName = EventName.CLICK,
                    objectName = "contacts_check"
                )
            }
            is PointSendEvent.PointCheckClick -> {
                logEvent(
                    pageName = PageName.point_send,
                    eventName = EventName.CLICK,
                    objectName = "point_check"
                )
            }
            is PointSendEvent.SendClick -> {
                // The point amount is logged as a number property and the share type's enum name
                // as a string property, so one send event carries both the amount and the channel.
                val point = action.sendData.point.amount
                val shareSendType = action.shareSendType

                logEvent(
                    pageName = PageName.point_send,
                    section = Section.send_popup,
                    eventName = EventName.CLICK,
                    objectName = "point_send",
                    stringProps = mapOf(PropertyKey.share_channel to shareSendType.name),
                    numberProps = mapOf(PropertyKey.point to point)
                )
            }
            is PointSendEvent.GuideBannerClick -> {
                // The deep link is logged unchanged under deeplink_uri, with the banner's section
                // set to mid_banner.
                val deeplinkUri = action.deeplinkUri

                logEvent(
                    pageName = PageName.point_send,
                    section = Section.mid_banner,
                    eventName = EventName.CLICK,
                    objectName = "guide_banner",
                    stringProps = mapOf(PropertyKey.deeplink_uri to deeplinkUri)
                )
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Logs VIEW with only the page name and event name, and no section or object.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.point_send,
            eventName = EventName.VIEW
        )
    }

    /**
     * Logs RESUME, so the resume event is a different event from the VIEW logged in onCreateWork.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.point_send,
            eventName = EventName.RESUME
        )
    }
}
