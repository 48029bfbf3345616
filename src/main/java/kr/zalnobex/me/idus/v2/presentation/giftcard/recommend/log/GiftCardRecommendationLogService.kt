/*
 * Sends analytics for the gift card recommendation page to Kinesis through KinesisLogger, always
 * under the gift_card_favorite_list page name. Create and resume logging are switched on for the
 * lifecycle-aware base class, whose hooks log a VIEW event and a RESUME event. logEvent acts only
 * on product selection changes: it turns the selected products into a JSON array with the toJson
 * extension and logs them as a checkout click, and it logs nothing for any other event.
 * logProductCount reports how many recommendations arrived as a background event.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner

import org.json.JSONArray
import org.json.JSONObject

import recommendmodel.GiftCardProductItem

import recommendevent.GiftCardProductEvent

import logevent.LogEvent

class GiftCardRecommendationLogService(lifecycleOwner: LifecycleOwner) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isResumeLogEnabled(): Boolean = true
    override fun isCreateLogEnabled(): Boolean = true

    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.gift_card_favorite_list,
            eventName = EventName.RESUME
        )
    }

    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.gift_card_favorite_list,
            eventName = EventName.VIEW
        )
    }

    override fun logEvent(event: LogEvent) {
        when (event) {
            is GiftCardProductEvent.Selection.Changed -> {
                // Null slots are skipped, so the array holds zero, one or two products; with only
                // second set it has a single entry.
                val selectedProducts = JSONArray()
                event.first?.let { selectedProducts.put(it.toJson()) }
                event.second?.let { selectedProducts.put(it.toJson()) }

                KinesisLogger.log(
                    pageName = PageName.gift_card_favorite_list,
                    objectName = Object.gift_card_checkout.name,
                    eventName = EventName.CLICK,
                    stringProps = mutableMapOf<PropertyKey, Any>().apply {
                        // The JSONArray goes in as one property value, not as separate entries.
                        put(PropertyKey.products, selectedProducts)
                    }
                )
            }
        }
    }

    /** The number of recommended products that the list received; 0 when none came. */
    fun logProductCount(count: Int) {
        KinesisLogger.log(
            pageName = PageName.gift_card_favorite_list,
            eventName = EventName.BG,
            numberProps = mapOf(PropertyKey.result_count to count)
        )
    }

    /**
     * Lets a caller build the service for a given lifecycle owner.
     */
    interface LogServiceFactory {
        fun create(lifecycleOwner: LifecycleOwner): GiftCardRecommendationLogService
    }

    companion object {
        fun GiftCardProductItem.toJson() = JSONObject().apply {
            // Position is shifted by one for the log, so an item at position 0 is logged as 1.
            put(PropertyKey.position.name, position + 1)
            put(PropertyKey.product_uuid.name, uuid)
            put(PropertyKey.product_log_detail.name, productLogDetail)
        }
    }
}
