/*
 * Sends Kinesis logs for the gift card point page, with AbsLifeCycleAwareLogService tying them to
 * a LifecycleOwner. Both create and resume logging are enabled, producing VIEW and RESUME under
 * PageName.gift_card_point. logEvent turns a GiftCardGiven event into a CLICK on the
 * gift_card_given object.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.point.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import logging.LogEvent
import pointevent.GiftCardPointEvent

class DorveZoLogService(lifecycleOwner: LifecycleOwner)
    : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface DorveZoLogEvent

    override fun isCreateLogEnabled(): Boolean
        = true

    override fun isResumeLogEnabled(): Boolean
        = true

    override fun logOnCreate() = KinesisLogger.log(
        pageName = PageName.gift_card_point,
        eventName = EventName.VIEW
    )

    override fun logOnResume() = KinesisLogger.log(
        pageName = PageName.gift_card_point,
        eventName = EventName.RESUME
    )

    override fun logEvent(event: LogEvent) {

        // Only GiftCardGiven is matched; any other LogEvent falls through the when and logs
        // nothing.
        when (event) {
            is GiftCardPointEvent.GiftCardGiven -> KinesisLogger.log(
                pageName = PageName.gift_card_point,
                eventName = EventName.CLICK,
                objectName = Object.gift_card_given.name
            )
        }

    }
}
