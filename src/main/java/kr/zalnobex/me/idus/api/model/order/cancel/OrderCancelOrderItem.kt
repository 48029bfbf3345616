/*
 * Holds one ordered item shown on a cancellation screen: its identifiers, its status strings, an
 * optional badge, and product name, image, price and count, every field nullable.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import json.Json
import json.JsonClass

/**
 * generateAdapter pairs this class with OrderCancelOrderItemJsonAdapter, which must list the same
 * nine keys.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelOrderItem(
    @Json(name = "order_item_uuid") val orderItemUuid: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "order_prepare_status") val orderPrepareStatus: String?,
    @Json(name = "badge") val badge: OrderCancelBadge?,
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "product_image_url") val productImageUrl: String?,
    @Json(name = "product_price") val productPrice: Double?,
    @Json(name = "product_count") val productCount: Int?,
)
