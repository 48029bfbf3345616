/*
 * Sends Kinesis log records for one gift-card list page, choosing page and object names from the
 * list type given at construction. It extends a lifecycle-aware base class with resume logging
 * switched on and create logging switched off. logOnCreate sends a VIEW record and logOnResume
 * sends a RESUME record. logEvent turns card clicks into CLICK records that carry the order id.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.list.contents.log

import giftcardevent.GiftCardListEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import androidx.lifecycle.LifecycleOwner
import logevent.LogEvent

class GiftCardListLogService(
    lifecycleOwner: LifecycleOwner,
    val giftCardListType: GiftCardListType
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface Factory

    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = false

    override fun logOnCreate() = KinesisLogger.log(pageName = pageName, eventName = EventName.VIEW)

    override fun logOnResume() = KinesisLogger.log(pageName = pageName, eventName = EventName.RESUME)

    /**
     * Only ClickGiftCard is matched; any other LogEvent falls through the when and logs nothing. A
     * click in the RECEIVED list is logged with the given-detail object, and a click in SENT with
     * the sent-detail object.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is GiftCardListEvent.ClickGiftCard -> KinesisLogger.log(
                pageName = pageName,
                eventName = EventName.CLICK,
                objectName = when (giftCardListType) {
                    GiftCardListType.RECEIVED -> Object.gift_card_given_detail
                    GiftCardListType.SENT -> Object.gift_card_sent_detail
                }.name,
                stringProps = mapOf(PropertyKey.gift_card_order_id to event.orderId)
            )
        }
    }

    /**
     * This is recomputed on every read from giftCardListType, so RECEIVED always maps to the given
     * page and SENT to the sent page.
     */
    val pageName: PageName
        get() = when (giftCardListType) {
            GiftCardListType.RECEIVED -> PageName.gift_card_given
            GiftCardListType.SENT -> PageName.gift_card_sent
        }
}
