package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null. The generated adapter therefore rejects a body in which either key is
 * missing or null.
 * Request body for listing the products of an order that can be cancelled; both fields are
 * required and never null.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelProductListRequest(
    /** 취소 대상 주문 번호 */
    @Json(name = "order_number")
    val orderNumber: String,
    /** 선택한 상품 주문 UUID 목록 */
    @Json(name = "selected_order_item_uuid_list")
    val selectedOrderItemUuidList: List<String>,
)
