package giftlog

import androidx.lifecycle.LifecycleOwner
import giftcardevent.GiftCardListEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import logevent.LogEvent
import logging.LogService

/**
 * The gift card list's log service (one per list fragment and list type), as the fragment's view
 * model factory takes it: the same page names and events as the v2 list's GiftCardListLogService.
 */
class GiftCardListLogger(
    owner: LifecycleOwner,
    val giftCardListType: GiftCardListType
) : LogService(owner) {

    /** What the fragment's logServiceFactory builds (ItemProvider kind 4: create(fragment, listType)). */
    interface Factory {
        fun create(owner: LifecycleOwner, listType: GiftCardListType): GiftCardListLogger
    }

    override fun isResumeLogEnabled(): Boolean = true

    /** The view log is sent by [refresh] when the list is first shown, not on create. */
    override fun isCreateLogEnabled(): Boolean = false

    override fun logOnCreate() {
        KinesisLogger.log(pageName = pageName, eventName = EventName.VIEW)
    }

    override fun logOnResume() {
        KinesisLogger.log(pageName = pageName, eventName = EventName.RESUME)
    }

    /** Sends the page's view log; the fragment runs it on resume before the list loads. */
    fun refresh() {
        logOnCreate()
    }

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

    val pageName: PageName
        get() = when (giftCardListType) {
            GiftCardListType.RECEIVED -> PageName.gift_card_given
            GiftCardListType.SENT -> PageName.gift_card_sent
        }
}
