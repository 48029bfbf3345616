/*
 * Sends analytics records for the point-send screen through KinesisLogger. The lifecycle hooks
 * write a VIEW record on create and a RESUME record on resume, both on page point_send. logEvent
 * sorts incoming events by their PointSendEvent subtype and turns each recognised click into a
 * CLICK record on the same page. Each click carries its own object name, and some also carry a
 * section and extra properties. Any other LogEvent reaches the empty else branch and produces no
 * record.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.send.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.gift.point.send.view.SendBrireToFragment
import logevent.LogEvent
import pointsendevent.PointSendEvent

class SendCydaLioService(lifecycleOwner: SendBrireToFragment) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {
    interface SendBrireToEvent

    /**
     * Both flags are fixed to true here, so no condition in this class turns off the create and
     * resume page logs.
     */
    override fun isCreateLogEnabled() = true
    override fun isResumeLogEnabled() = true

    override fun logOnCreate() {
        KinesisLogger.log(
            eventName = EventName.VIEW,
            pageName = PageName.point_send
        )
    }

    override fun logOnResume() {
        KinesisLogger.log(
            eventName = EventName.RESUME,
            pageName = PageName.point_send
        )
    }

    /**
     * Only the event's runtime type picks the branch, so adding a new PointSendEvent subtype
     * without a branch here leaves it unlogged.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is PointSendEvent.ContactsCheckClick -> {
                // The object name is the enum constant's name string, so this sends exactly
                // "contacts_check".
                KinesisLogger.log(
                    pageName = PageName.point_send,
                    eventName = EventName.CLICK,
                    objectName = Object.contacts_check.name
                )
            }

            is PointSendEvent.PointCheckClick -> {
                KinesisLogger.log(
                    pageName = PageName.point_send,
                    eventName = EventName.CLICK,
                    objectName = Object.point_check.name
                )
            }

            is PointSendEvent.SendClick -> {
                // The share channel goes in as its enum constant name, and the point amount goes
                // in as a number property, both read from the event.
                KinesisLogger.log(
                    pageName = PageName.point_send,
                    eventName = EventName.CLICK,
                    objectName = Object.point_send.name,
                    section = Section.send_popup,
                    stringProps = mapOf(
                        PropertyKey.share_channel to event.shareSendType.name
                    ),
                    numberProps = mapOf(
                        PropertyKey.point to event.sendData.point.amount
                    )
                )
            }

            is PointSendEvent.GuideBannerClick -> {
                // The banner's deeplink URI is recorded unchanged as a string property.
                KinesisLogger.log(
                    pageName = PageName.point_send,
                    eventName = EventName.CLICK,
                    objectName = Object.guide_banner.name,
                    section = Section.mid_banner,
                    stringProps = mapOf(
                        PropertyKey.deeplink_uri to event.deeplinkUri
                    )
                )
            }

            else -> {}
        }
    }

}
