/*
 * Data holder for one item in an order-cancel payload, read and written through
 * OrderCancelProductItemJsonAdapter; every property is nullable, so an absent JSON key becomes
 * null.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelProductItem(
    @Json(name = "order_item_uuid") val orderItemUuid: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "order_prepare_status") val orderPrepareStatus: String?,
    @Json(name = "badge") val badge: OrderCancelBadge?,
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "product_image_url") val productImageUrl: String?,
    @Json(name = "artist_name") val artistName: String?,
)
