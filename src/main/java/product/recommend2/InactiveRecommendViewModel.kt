/*
 * Sends analytics events for the inactive-product recommendation page, tagging each one with the
 * base product's uuid and status. The create and resume hooks log view and resume events. A list
 * impression tracker built on the owner's lifecycle carries the same tags. Incoming UI events are
 * checked for product detail clicks and favorite toggles, and each is logged as a click with a
 * 1-based position. A companion helper turns a product list into position-tagged JSON entries.
 */
package product.recommend2

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.logging2.BaseLogObserver
import app.product.ui.ProductEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import events.UiEvent
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import org.json.JSONObject
import session.UserSession

class InactiveRecommendViewModel @AssistedInject constructor(
    @Assisted owner: LifecycleOwner,
    @Assisted("base_product_uuid") private val baseProductUuid: String,
    @Assisted("base_product_status") private val baseProductStatus: String
) : BaseLogObserver(owner) {

    override val isExposureEnabled: Boolean = true

    override val isClickEnabled: Boolean = true

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.inactive_recommend,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.base_product_status to baseProductStatus
            )
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.inactive_recommend,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.base_product_uuid to baseProductUuid,
                PropertyKey.base_product_status to baseProductStatus
            )
        )
    }

    /**
     * The template event is fixed at construction, so every impression carries the same page,
     * event name and base product tags.
     */
    val tracker = RecyclerImpressionTracker(
        owner.lifecycle,
        KinesisEvent.Builder().apply {
            setPageName(PageName.inactive_recommend)
            setEventName(EventName.IMPRESSION)
            putString(PropertyKey.base_product_uuid, baseProductUuid)
            putString(PropertyKey.base_product_status, baseProductStatus)
        }.build(),
        objectIndexMode = true
    )

    /**
     * Both checks run on every event; any other event type logs nothing.
     */
    override fun onEvent(event: UiEvent) = with(event) {
        if (this is ProductEvent.ShowDetails) {
            // Position is logged plus one, so the item at index 0 is reported as position 1.
            val item = item
            val model = item.productResponse

            logEvent(
                pageName = PageName.inactive_recommend,
                eventName = EventName.CLICK,
                eventValue = model.uuid,
                objectType = ObjectType.product_uuid,
                stringProps = mapOf(
                    PropertyKey.base_product_uuid to baseProductUuid,
                    PropertyKey.base_product_status to baseProductStatus,
                    PropertyKey.product_log_detail to model.logProperty
                ),
                numberProps = mapOf(PropertyKey.position to item.position.inc())
            )
        }

        if (this is ProductEvent.ItemSelected) {
            val item = item
            val model = item.productResponse

            val curr = UserSession.instance.userInfo
            // no user id, or the fixed demo account's id, leaves the action unset
            val isDemo = try {
                curr?.uuid.isNullOrEmpty() ||
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == curr?.uuid
            } catch (ignore: Exception) {
                true
            }
            // A currently selected item logs "off" and an unselected one logs "on"; a null action
            // is still put into the map.
            val action = if (!isDemo) {
                if (item.isSelectedObservable.get()) "off" else "on"
            } else null

            // Unlike the detail click, eventValue is a fixed label and the product uuid travels in
            // the string properties.
            logEvent(
                pageName = PageName.inactive_recommend,
                eventName = EventName.CLICK,
                eventValue = "add_to_favorite",
                stringProps = mapOf(
                    PropertyKey.base_product_uuid to baseProductUuid,
                    PropertyKey.base_product_status to baseProductStatus,
                    PropertyKey.action to action,
                    PropertyKey.product_uuid to model.uuid,
                    PropertyKey.product_log_detail to model.logProperty
                ),
                numberProps = mapOf(PropertyKey.position to item.position.inc())
            )
        }
    }



    @AssistedFactory
    interface Factory {
        fun create(
            owner: LifecycleOwner,
            @Assisted("base_product_uuid") baseProductUuid: String,
            @Assisted("base_product_status") baseProductStatus: String
        ): InactiveRecommendViewModel
    }

    companion object {
        /**
         * Positions are 1-based and shifted by startIndex: with startIndex 10, the first product
         * gets position 11.
         */
        fun buildProductLogs(
            items: List<ProductsResponse>,
            startIndex: Int = 0
        ): ArrayList<JSONObject> {
            return ArrayList(
                items.mapIndexed { index, productsResponse ->
                    JSONObject().apply {
                        put("position", index + startIndex + 1)
                        put("product_uuid", productsResponse.uuid)
                        put("product_log_detail", productsResponse.logProperty)
                    }
                }
            )
        }
    }
}
