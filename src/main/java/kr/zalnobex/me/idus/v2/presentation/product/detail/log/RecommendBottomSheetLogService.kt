/*
 * Sends a Kinesis click log when a recommended product in the recommendation bottom sheet is
 * clicked, tagged with the base product uuid given at construction. The log label comes from
 * actionType, which the sheet sets from its shared view model before building sections. Until
 * actionType is set, the label is null. Create and resume lifecycle logs are turned off.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.log

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet
import logevent.LogEvent
import org.json.JSONArray
import org.json.JSONObject
import recommendevent.RecommendItemEvent

class RecommendBottomSheetLogService(
    lifecycleOwner: RecommendBottomSheet,
    val baseProductUuid: String,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isCreateLogEnabled() = false
    override fun isResumeLogEnabled() = false

    /**
     * Read by getLogLabel on every click, and by the sheet for every impression builder, so it
     * must be set before those are built to get a label.
     */
    var actionType: ProductDetailActionType? = null

    override fun logEvent(event: LogEvent) {
        // Only ItemClicked is handled; any other event falls through the when and nothing is
        // logged.
        when (event) {
            is RecommendItemEvent.ItemClicked -> {
                // A one-element array holding ad_type when the item has an ad type; otherwise
                // null, and items is passed as null.
                val adTypeJson = event.item.adType?.let { adType ->
                    JSONArray().apply {
                        put(JSONObject().apply { put(PropertyKey.ad_type.name, adType) })
                    }
                }

                // Position is sent 1-based, so the item at index 0 logs position 1.
                // base_product_uuid is always in the string props, while ad_type and artist_id are
                // added only when non-null.
                KinesisLogger.log(
                    logLabel = getLogLabel(),
                    pageName = PageName.product_detail,
                    eventName = EventName.CLICK,
                    objectName = event.item.sectionName, // the item's log object: its section
                    eventValue = event.item.eventValue, // the product uuid
                    objectType = ObjectType.product_uuid,
                    items = adTypeJson,
                    stringProps = mutableMapOf<PropertyKey, Any?>(PropertyKey.base_product_uuid to baseProductUuid).apply {
                        event.item.adType?.let {
                            put(PropertyKey.ad_type, it)
                        }
                        event.item.artistId?.let {
                            put(PropertyKey.artist_id, it)
                        }
                    },
                    numberProps = mapOf(PropertyKey.position to event.item.position + 1)
                )
            }
        }
    }

    /**
     * CART and FAVORITE map to their labels; any other action type, or null, yields a null label.
     */
    fun getLogLabel() = when (actionType) {
        ProductDetailActionType.CART -> LogLabel.add_to_cart
        ProductDetailActionType.FAVORITE -> LogLabel.add_to_favorite
        else -> null
    }

    interface Factory
}
