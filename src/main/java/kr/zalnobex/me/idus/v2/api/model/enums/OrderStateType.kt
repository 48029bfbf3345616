/*
 * Lists order states and maps numeric order state codes to them, with NONE covering any code that
 * has no state of its own.
 */
package kr.zalnobex.me.idus.v2.api.model.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderStateType {
    NONE,
    ORDER_COMPLETED,
    DELIVERY_COMPLETED,
    REFUND_REQUEST,
    REFUND_COMPLETED,
    REFUND_DENIED,
    EXCHANGE_REQUEST,
    EXCHANGE_COMPLETED,
    EXCHANGE_DENIED,
    CANCEL_REQUEST,
    CANCEL_COMPLETED,
    CANCEL_DENIED;

    companion object {

        /**
         * Codes 1 to 11 follow declaration order after NONE, so fromCode(4) gives
         * REFUND_COMPLETED; null, 0, negative codes and 12 or above all give NONE.
         */
        fun fromCode(code: Int?) = when(code) {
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
