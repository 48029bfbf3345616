/*
 * Logs a click on a product detail item when a ViewModelLoaded event arrives, tagged with the base
 * product uuid this logger was created with. The label comes from actionType, a mutable field the
 * caller sets before the event. The section, ad type and artist id come from the event's model and
 * are left out when absent.
 */
package app.productlog

import androidx.lifecycle.x_2
import analytics.logEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.detail.event.ScreenState
import app.logging2.BaseLogObserver
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import org.json.JSONArray
import org.json.JSONObject
import uievent.UiEvent

/**
 * 카트 아이템 액션 클릭 로그
 */
class ProductActionLogger(
    lifecycleOwner: x_2,
    private val baseProductUuid: String
): BaseLogObserver(lifecycleOwner) {

    override fun isViewTracked() = false

    override fun isResumeTracked(): Boolean = false

    /**
     * Read at each logged event: CART and FAVORITE give their labels, while null or any other
     * value gives no label.
     */
    var actionType: ProductDetailActionType? = null

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ScreenState.ViewModelLoaded -> {
                val model = event.viewModel

                val sectionName = model.sectionName
                val adType = model.adType

                // Null when there is no ad type, which leaves items null; otherwise a one-element
                // array holding {"ad_type": adType}.
                val sectionAdTypes = adType?.let {
                    JSONArray().apply { put(JSONObject().apply { put("ad_type", adType)}) }
                }

                // The section is found by matching sectionName against enum names, so an unknown
                // name gives a null section. Position is logged one-based: model position 0 is
                // sent as 1.
                logEvent(
                    pageName = PageName.product_detail,
                    section = sectionName?.let { name -> Section.entries.firstOrNull { it.name == name } },
                    objectType = ObjectType.product_uuid,
                    eventName = EventName.CLICK,
                    eventValue = model.eventValue,
                    logLabel = when (actionType) {
                        ProductDetailActionType.CART -> LogLabel.add_to_cart
                        ProductDetailActionType.FAVORITE -> LogLabel.add_to_favorite
                        else -> null
                    },
                    stringProps = mutableMapOf<PropertyKey, Any?>().apply {
                        put(PropertyKey.base_product_uuid, baseProductUuid)
                        adType?.let { put(PropertyKey.ad_type, it) }
                        model.artistId?.let { put(PropertyKey.artist_id, it) }
                    },
                    numberProps = mapOf(PropertyKey.position to model.position.plus(1)),
                    items = sectionAdTypes
                )
            }
        }
    }

    interface Factory {
        fun create(lifecycleOwner: x_2, baseProductUuid: String): ProductActionLogger
    }
}
