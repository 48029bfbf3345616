/*
 * Request body naming an order and the item UUIDs chosen from it; both values are required and
 * non-null.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelProductListRequest(
    @Json(name = "order_number") val orderNumber: String,
    @Json(name = "selected_order_item_uuid_list") val selectedOrderItemUuidList: List<String>,
)
