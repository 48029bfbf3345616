/*
 * Sends analytics events for the real-time purchase page to KinesisTracker under the live_sold
 * page name: visibility changes, product clicks and favorite clicks. List impressions go through a
 * ListImpressionLogger built lazily on the fragment's lifecycle. The fragment forwards its view
 * model's UI results to handleUiEvent, attaches the impression logger to its product list and
 * calls onVisible from onResume. buildProductLogs turns a page of products into JSON entries that
 * carry one-based positions.
 */
package kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.log

import kr.jalveren.iduscommon.v2.kinesis.EventProperty
import kr.jalveren.iduscommon.v2.kinesis.KinesisTracker
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.view.RealtimePurchaseFragment
import analytics.toActiveType
import org.json.JSONObject
import productlist.ProductListItemHolder
import uistate.UiEvent

class RealtimePurchaseLogService(
    lifecycleOwner: RealtimePurchaseFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun getEnabled(): Boolean =
        true

    /**
     * The logger is built on the first read of value, and lifecycleOwner.lifecycle is read only at
     * that point; the shared impression properties and the logger both use that same lifecycle.
     */
    private val _impressionLogger: Lazy<ListImpressionLogger> =
        lazy {
            val impressionCommonLogger =
                EventProperty.Builder(lifecycleOwner.lifecycle).setPageName(PageName.live_sold)
                    .setEventName(EventName.IMPRESSION).build()

            ListImpressionLogger(
                lifecycleOwner.lifecycle,
                impressionCommonLogger
            )
        }

    /**
     * Hands out the Lazy itself rather than the logger, so the logger is only created when a
     * caller reads value.
     */
    val impressionLogger: Lazy<ListImpressionLogger> get() = _impressionLogger

    override fun getRequiresVisible(): Boolean =
        false

    override fun onInvisible() {
        KinesisTracker.sendCommonLog(pageName = PageName.live_sold, eventName = EventName.RESUME)
    }

    override fun onVisible() {
        KinesisTracker.sendCommonLog(pageName = PageName.live_sold, eventName = EventName.VIEW)
    }

    override fun handleUiEvent(event: UiEvent) {
        when (event) {
            is ProductListItemHolder.ItemClick -> {
                val product = event.item
                // Logged positions are one-based: the item at index 0 is sent as position 1.
                KinesisTracker.sendCommonLog(
                    pageName = PageName.live_sold,
                    eventName = EventName.CLICK,
                    objectName = product.productInfo.uuid,
                    objectType = ObjectType.product_uuid,
                    jsonProperties = mapOf(PropertyKey.position to product.index + 1)
                )
            }

            is ProductListItemHolder.FavoriteClick -> {
                // The position here comes from event.position, not from the item's index as in
                // ItemClick, and is also shifted to one-based.
                val product = event.item
                KinesisTracker.sendCommonLog(
                    pageName = PageName.live_sold,
                    eventName = EventName.CLICK,
                    objectName = Object.add_to_favorite.name,
                    properties = mapOf(
                        PropertyKey.product_uuid to product.productInfo.uuid,
                        // the click toggles the current favorite state
                        PropertyKey.action to (!product.compositeInfo.favorite).toActiveType().name
                    ),
                    jsonProperties = mapOf(PropertyKey.position to (event.position + 1))
                )
            }
        }
    }

    /**
     * Every element must be a ProductsResponse, or the cast throws ClassCastException. Positions
     * continue from indexOffset and are one-based: with indexOffset 20 the first product gets
     * position 21. An empty list gives an empty ArrayList.
     */
    fun buildProductLogs(products: List<Any>, indexOffset: Int): ArrayList<JSONObject> =
        products.mapIndexed { index, productItem ->
            productItem as ProductsResponse
            JSONObject().apply {
                put(PropertyKey.product_uuid.name, productItem.uuid)
                put(PropertyKey.position.name, indexOffset + (index + 1))
                put(PropertyKey.product_log_detail.name, productItem.productLogDetail)
            }
        }.let { ArrayList(it) }

    interface LogServiceFactory
}
