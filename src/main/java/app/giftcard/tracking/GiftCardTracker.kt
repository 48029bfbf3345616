/*
 * Sends analytics events for the gift-card given-detail page and tags every event with the order
 * id fixed at creation. The create and resume hooks log VIEW and RESUME events. onEvent turns
 * selected UI events into CLICK or BG logs and ignores the rest. Instances come from the assisted
 * Factory, which supplies the owner and the order id.
 */
package app.giftcard.tracking

import analytics.logEvent
import androidx.lifecycle.x_2
import app.giftcard.event.SampleEffect
import app.giftcard.receive.ReceivingEvent
import app.lazyinit.OwnerInitializer
import app.logging2.BaseLogObserver
import app.result5.UiEvent
import app.util3.toYesNo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

class GiftCardTracker @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted private val orderId: String,
) : BaseLogObserver(owner) {

    /**
     * Dagger provides any other dependencies, so callers of create pass only the owner and the
     * order id.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            owner: x_2,
            orderId: String,
        ): GiftCardTracker
    }

    override fun isViewTracked(): Boolean = true

    override val isAutoLogEnabled: Boolean = true

    private val viewModel by lazy(OwnerInitializer(owner, 5, this))

    /**
     * Logs a RESUME event each time this hook runs, keyed by the order id.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.gift_card_given_detail, eventName = EventName.RESUME,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }

    /**
     * Logs a VIEW event when the create hook runs, separate from the RESUME event logged on each
     * resume.
     */
    override fun onCreateWork() {
        logEvent(
            pageName = PageName.gift_card_given_detail, eventName = EventName.VIEW,
            stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
        )
    }
    /**
     * Only two event kinds are logged. A SampleEffect.ClickAction becomes a CLICK on its product
     * uuid, carrying the suggested-product flag converted by toYesNo and the product log detail.
     * Any ReceivingEvent becomes a BG event named receive_complete. Every other UiEvent falls to
     * the else branch and logs nothing.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is SampleEffect.ClickAction -> logEvent(
                pageName = PageName.gift_card_given_detail, eventName = EventName.CLICK,
                objectType = ObjectType.product_uuid, objectName = event.productUuid,
                stringProps = mapOf(
                    PropertyKey.gift_card_order_id to orderId,
                    PropertyKey.is_suggest_product to event.isSuggestProduct.toYesNo(),
                    PropertyKey.product_log_detail to event.productLogDetail
                )
            )

            is ReceivingEvent -> logEvent(
                pageName = PageName.gift_card_given_detail, eventName = EventName.BG,
                objectName = "receive_complete",
                stringProps = mapOf(PropertyKey.gift_card_order_id to orderId)
            )
            else -> Unit
        }
    }

}
