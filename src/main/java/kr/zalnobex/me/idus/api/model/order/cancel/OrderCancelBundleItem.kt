/*
 * Pairs bundle info, reusing BundleInfoResponse from the refund model, with a list of order items.
 * Each stays null when its JSON key is missing.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.order.refund.BundleInfoResponse
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelOrderItem

@JsonClass(generateAdapter = true)
data class OrderCancelBundleItem(
    @Json(name = "bundle_info") val bundleInfo: BundleInfoResponse?,
    @Json(name = "order_list") val orderList: List<OrderCancelOrderItem>?,
)
