/*
 * Models an order's state and turns numeric order-state codes into constants; NONE is the fallback
 * for a null code or any code outside 1 to 11.
 */
package kr.zalnobex.me.idus.api.model.enums

import json.JsonClass

// 1: 주문완료, 2: 배송완료
// 3: 환불요청, 4: 환불완료, 5: 환불거절
// 6: 교환요청, 7: 교환완료, 8: 교환거절
// 9: 취소요청, 10: 취소완료, 11: 취소거절
@JsonClass(generateAdapter = false)
enum class OrderStateType {
    NONE, ORDER_COMPLETED, DELIVERY_COMPLETED,
    REFUND_REQUEST, REFUND_COMPLETED, REFUND_DENIED,
    EXCHANGE_REQUEST, EXCHANGE_COMPLETED, EXCHANGE_DENIED,
    CANCEL_REQUEST, CANCEL_COMPLETED, CANCEL_DENIED;

    companion object {
        /**
         * Maps each code explicitly rather than by ordinal, so reordering the constants does not
         * change the result; e.g. 3 gives REFUND_REQUEST, while null, 0 or 12 give NONE.
         */
        fun fromCode(state: Int?): OrderStateType {
            return when (state) {
                1 -> ORDER_COMPLETED
                2 -> DELIVERY_COMPLETED
                3 -> REFUND_REQUEST
                4 -> REFUND_COMPLETED
                5 -> REFUND_DENIED
                6 -> EXCHANGE_REQUEST
                7 -> EXCHANGE_COMPLETED
                8 -> EXCHANGE_DENIED
                9 -> CANCEL_REQUEST
                10 -> CANCEL_COMPLETED
                11 -> CANCEL_DENIED
                else -> NONE
            }
        }
    }
}
