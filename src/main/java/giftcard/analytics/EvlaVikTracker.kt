/*
 * Sends analytics events for the gift card favorite list page. It logs a VIEW event from
 * onCreateWork and a RESUME event from onResumeWork. When a checkout click arrives through
 * onEvent, it logs a CLICK event carrying up to two products as a JSON array. Instances come from
 * the assisted Factory, which supplies the owner that is handed to BaseLogObserver.
 */
package giftcard.analytics

import androidx.lifecycle.x_2
import ui.holder.ImageTripleTextItem
import cq0.GiftCardFavoriteListEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.logging2.BaseLogObserver
import org.json.JSONArray
import org.json.JSONObject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import analytics.logEvent
import w30.UiEvent

class EvlaVikTracker @AssistedInject constructor(
    @Assisted owner: x_2
) : BaseLogObserver(owner) {

    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    /**
     * Only checkout clicks are logged, and every other UiEvent is ignored.
     */
    override fun onEvent(event: UiEvent) {
        if (event is GiftCardFavoriteListEvent.Click.Checkout) {
            val target1 = event.firstProduct
            val target2 = event.secondProduct

            // Null products are skipped, so the array holds zero, one or two entries, with the
            // first product before the second.
            val products = JSONArray()
            target1?.let { products.put(it.productToJson()) }
            target2?.let { products.put(it.productToJson()) }

            logEvent(
                pageName = PageName.gift_card_favorite_list,
                eventName = EventName.CLICK,
                objectName = "gift_card_checkout",
                stringProps = mutableMapOf(PropertyKey.products to products)
            )
        }
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.gift_card_favorite_list,
            eventName = EventName.VIEW
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.gift_card_favorite_list,
            eventName = EventName.RESUME
        )
    }

    /**
     * Dagger injects everything except the owner, which the caller passes to create at runtime.
     */
    @AssistedFactory
    interface Factory {

        fun create(owner: x_2): EvlaVikTracker
    }

    companion object {

        fun ImageTripleTextItem.productToJson(): JSONObject {
            return JSONObject().apply {
                // Positions are 1-based, so an item at index 0 is logged as position 1.
                put("position", index + 1)
                put("product_uuid", productUuid)
                put("product_log_detail", productLogDetail)
            }
        }
    }
}
