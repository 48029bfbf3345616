package kr.zalnobex.me.idus.v2.presentation.giftcard.point.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.model.EventName
import kr.jalveren.iduscommon.v2.kinesis.model.Object
import kr.jalveren.iduscommon.v2.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.view.DorveZoActivity
import logging.LogEvent
import pointevent.GiftCardPointEvent

/**
 * Sends page view, resume and click logs for the gift card point screen to Kinesis.
 */
class DorveZoLogService(lifecycleOwner: DorveZoActivity)
    : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Marker type; it declares no members.
     */
    interface DorveZoLogEvent

    override val isCreateLogEnabled: Boolean
        get() = true

    override val isResumeLogEnabled: Boolean
        get() = true

    override fun logOnCreate() = KinesisLogger.log(
        page = PageName.gift_card_point,
        event = EventName.VIEW
    )

    override fun logOnResume() = KinesisLogger.log(
        page = PageName.gift_card_point,
        event = EventName.RESUME
    )

    /**
     * Only GiftCardGiven is logged; every other event passes through without a log.
     */
    override fun observeLogs(event: LogEvent) {

        when (event) {
            is GiftCardPointEvent.GiftCardGiven -> KinesisLogger.log(
                page = PageName.gift_card_point,
                event = EventName.CLICK,
                obj = Object.gift_card_given.name
            )
        }

    }
}
