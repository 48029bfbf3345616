package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

/**
 * 주문 상태 변경.
 */
@JsonClass(generateAdapter = false)
enum class OrderStatusChangeRequestType {
    /**
     * These names reuse the OrderItemStatus request names, so both enums must stay spelled alike.
     */
    REQUEST_REFUND,    // 환불 요청
    REQUEST_EXCHANGE,  // 교환 요청
    REQUEST_CANCEL     // 취소 요청
}
