/*
 * Sends Kinesis records for the sent gift card detail screen, tagging each record with the order
 * id given through the factory. The lifecycle-aware base class calls logOnCreate and logOnResume,
 * which are both switched on here. logEvent turns screen log events into records.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import logevent.LogEvent
import sentgiftcardlog.SentGiftCardDetailLogEvent

/**
 * The activity goes to the base class as lifecycle owner, while orderId is supplied per instance.
 */
class SentGiftCardDetailLogService @AssistedInject constructor(
    lifecycleOwner: SentGiftCardDetailActivity,
    @Assisted private val orderId: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    /**
     * Resume and create logging are both switched on.
     */
    override fun isResumeLogEnabled(): Boolean = true

    override fun isCreateLogEnabled(): Boolean = true

    /**
     * Resumes are recorded as RESUME, separately from the VIEW record sent on create.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.gift_card_sent_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.gift_card_sent_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }

    /**
     * Only OrderCancelEvent produces a record, as a BG event with the order_cancel object. Any
     * other LogEvent falls through the when and logs nothing.
     */
    override fun logEvent(event: LogEvent) {
        when (event) {
            is SentGiftCardDetailLogEvent.OrderCancelEvent -> {
                KinesisLogger.log(
                    pageName = PageName.gift_card_sent_detail,
                    eventName = EventName.BG,
                    objectName = Object.order_cancel.name,
                    stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
                )
            }
        }
    }

    /**
     * Dagger generates this factory: callers give the order id, and the activity is injected.
     */
    @AssistedFactory
    interface Listener {
        fun create(
            orderId: String
        ): SentGiftCardDetailLogService
    }
}
