/*
 * Describes one ordered item in a cancellation payload: identifiers, status strings, an optional
 * badge and product display fields, all nullable, so absent JSON keys yield null instead of
 * failing the parse.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

@JsonClass(generateAdapter = true)
data class OrderCancelOrderItem(
    @Json(name = "order_item_uuid") val orderItemUuid: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "order_prepare_status") val orderPrepareStatus: String?,
    @Json(name = "badge") val badge: OrderCancelBadge?,
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "product_image_url") val productImageUrl: String?
)
