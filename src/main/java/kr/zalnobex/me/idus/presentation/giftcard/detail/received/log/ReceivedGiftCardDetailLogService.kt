/*
 * Sends analytics events through KinesisLogger for a received gift card detail page. Every event
 * is tagged with the page gift_card_given_detail and the order id given at construction. The two
 * enable overrides turn on the base class's view and resume logging, whose hooks send VIEW and
 * RESUME events. handleEvent turns product clicks and receive completion into CLICK and BG events.
 */
package kr.zalnobex.me.idus.presentation.giftcard.detail.received.log

import action.Action
import androidx.lifecycle.LifecycleOwner
import impression.ImpressionLogger
import app.util3.toYesNo
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import logbuilder.LogBuilderUtils
import logging.BaseLogService
import logparams.LogParams
import receivedaction.ReceivedGiftCardDetailAction
import receivedevent.ReceiveCompleteAction

class ReceivedGiftCardDetailLogService(
    lifecycleOwner: LifecycleOwner,
    private val orderId: String
) : BaseLogService(lifecycleOwner) {

    override val isViewLogEnabled = true

    override fun isResumeLogEnabled() = true

    /**
     * This is built lazily, so the builder and the ImpressionLogger exist only once the value is
     * first read. The builder carries the page, the IMPRESSION event and the order id property.
     */
    private val listImpressionLogger = lazy {
        val builder = LogEvent.Builder()
        builder.pageName(PageName.gift_card_given_detail)
        builder.eventName(EventName.IMPRESSION)
        ImpressionLogger(
            lifecycleOwner.lifecycle,
            LogBuilderUtils.withProperty(builder, PropertyKey.gift_card_order_id, orderId, builder)
        )
    }

    override fun onViewLog() {
        KinesisLogger.log(
            pageName = PageName.gift_card_given_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }

    override fun onResumeLog() {
        KinesisLogger.log(
            pageName = PageName.gift_card_given_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }

    /**
     * A product click logs the product id as a product_uuid object, along with the suggest flag
     * converted by toYesNo and the product's log detail. Any action of another type logs nothing.
     */
    override fun handleEvent(event: Action) {
        if (event is ReceivedGiftCardDetailAction.ProductClick) {
            KinesisLogger.log(
                pageName = PageName.gift_card_given_detail,
                eventName = EventName.CLICK,
                objectName = event.productId,
                objectType = ObjectType.product_uuid,
                stringProps = mapOf(
                    PropertyKey.gift_card_order_id to orderId,
                    PropertyKey.is_suggest_product to event.isSuggestProduct.toYesNo(),
                    PropertyKey.product_log_detail to event.productLogDetail
                )
            )
        } else if (event is ReceiveCompleteAction) {
            // The background event is named receive_complete. Its properties come from
            // LogParams.of rather than mapOf and hold only the order id.
            KinesisLogger.log(
                pageName = PageName.gift_card_given_detail,
                eventName = EventName.BG,
                objectName = "receive_complete",
                stringProps = LogParams.of(
                    PropertyKey.gift_card_order_id,
                    orderId
                )
            )
        }
    }
}
