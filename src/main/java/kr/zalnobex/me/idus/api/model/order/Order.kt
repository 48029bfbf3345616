/*
 * Holds one order as read from JSON, with every field nullable so that missing keys do not fail
 * parsing; orderListType turns the raw type string into an enum value.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
    // 주문번호
    @Json(name = "order_number")
    val orderNumber: String?,
    // 주문일
    @Json(name = "order_datetime")
    val orderDatetime: String?,
    // 주문일 라벨
    @Json(name = "order_datetime_label")
    val orderDatetimeLabel: String?,
    // 가격
    @Json(name = "price")
    val price: Long?,
    // 가격 라벨
    @Json(name = "price_label")
    val priceLabel: String?,
    // 주소 변경 가능여부
    @Json(name = "is_address_changeable")
    val isChangeableAddress: Boolean?,
    // 주문 아이템
    @Json(name = "items")
    val items: List<OrderData>?,
    // 주문 목록 타입
    @Json(name = "type")
    val orderListTypeStr: String?,
    @Json(name = "execute_label")
    val couponIssueDate: String?,
) {
    /**
     * Computed again on each read. A null type string, or one that valueOf rejects because it is
     * not the exact name of a constant, falls back to PRODUCT.
     */
    val orderListType: OrderListType
        get() = runCatching {
            orderListTypeStr?.let { OrderListType.valueOf(orderListTypeStr) } ?: OrderListType.PRODUCT
        }.getOrElse { OrderListType.PRODUCT }
}
