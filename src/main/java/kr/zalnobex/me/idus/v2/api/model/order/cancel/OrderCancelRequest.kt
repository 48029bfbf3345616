/*
 * Request body for cancelling order items, holding the order number, a selected reason, a detail
 * reason and the item UUIDs, none of them nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelRequest(
    @Json(name = "order_number") val orderNumber: String,
    @Json(name = "selected_reason") val cancelReason: String,
    @Json(name = "reason") val cancelDetailReason: String,
    @Json(name = "selected_order_item_uuid_list") val selectedOrderItemUuidList: List<String>
)
