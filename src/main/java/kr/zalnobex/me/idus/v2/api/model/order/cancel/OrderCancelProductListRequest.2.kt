package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for listing the products of an order that can be cancelled; both fields are
 * required and never null.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelProductListRequest(
    @Json(name = "order_number") val orderNumber: String,
    @Json(name = "selected_order_item_uuid_list") val selectedOrderItemUuidList: List<String>
)
