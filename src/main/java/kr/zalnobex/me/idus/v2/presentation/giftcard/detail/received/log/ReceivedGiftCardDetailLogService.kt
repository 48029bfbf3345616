/*
 * Sends the received gift card detail screen's events to Kinesis, with each record under the
 * gift_card_given_detail page and tagged with the order id. Dagger builds it through an assisted
 * factory, so the activity and order id are passed in at runtime while the class hands the
 * activity to its lifecycle-aware base class. The create and resume hooks each send one plain
 * event. logEvent turns screen events into click or background records. The list impression logger
 * is built lazily from a template event, so it exists only once something reads its value.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import detailevent.ReceivedGiftCardDetailEvent

import kotlin.collections.mapOf

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import analytics.KinesisEvent as LogData
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

import logevent.LogEvent

import logformat.LogFormat as LogValues

import receivestate.ReceiveComplete

// 받은 선물카드 상세 화면 로그
class ReceivedGiftCardDetailLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity,
    @Assisted private val orderId: String
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * The activity calls create from its own lazy property, passing itself and the order id read
     * from its intent.
     */
    @AssistedFactory
    interface LogServiceFactory {
        fun create(lifecycleOwner: kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity, orderId: String): ReceivedGiftCardDetailLogService
    }
    val isImpressionEnabled = true
    /**
     * Both lifecycle hook flags return true, so logOnCreate and logOnResume below are switched on.
     */
    override fun isCreateLogEnabled() = true
    override fun isResumeLogEnabled() = true
    /**
     * The template event carries the page, the IMPRESSION event name and the order id. It is built
     * once and handed to the logger together with the activity's lifecycle.
     */
    val listImpressionLogger: Lazy<ListImpressionLogger> = lazy {
        val lifecycle = lifecycleOwner.lifecycle
        ListImpressionLogger(lifecycle, LogData.Builder().apply {
            pageName(PageName.gift_card_given_detail)
            eventName(EventName.IMPRESSION)
            property(PropertyKey.gift_card_order_id, orderId)
        }.build())
    }
    override fun logEvent(event: LogEvent) {
        // There is no else branch, so any other LogEvent type sends nothing.
        when (event) {
            is ReceivedGiftCardDetailEvent.ProductClick -> {
                // A product click uses the product uuid as the object. It adds the order id, a
                // suggested-product flag built from the boolean, and the product log detail
                // string.
                KinesisLogger.log(
                    pageName = PageName.gift_card_given_detail,
                    eventName = EventName.CLICK,
                    objectName = event.productUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.gift_card_order_id to orderId,
                        PropertyKey.is_suggest_product to LogValues.flag(event.isSuggested),
                        PropertyKey.product_log_detail to event.productLogDetail
                    )
                )
            }
            is ReceiveComplete -> {
                // Receive completion is logged as a BG event. Its object name comes from the
                // receive_complete enum constant, and the order id is its only property.
                KinesisLogger.log(
                    pageName = PageName.gift_card_given_detail,
                    eventName = EventName.BG,
                    objectName = Object.receive_complete.name,
                    stringProps = mapOf(
                        PropertyKey.gift_card_order_id to orderId
                    )
                )
            }
        }
    }

    override fun logOnResume() {
        // Each resume sends a RESUME event carrying only the order id.
        KinesisLogger.log(
            pageName = PageName.gift_card_given_detail,
            eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }

    override fun logOnCreate() {
        // Creation sends a single VIEW event with the order id.
        KinesisLogger.log(
            pageName = PageName.gift_card_given_detail,
            eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }
}
