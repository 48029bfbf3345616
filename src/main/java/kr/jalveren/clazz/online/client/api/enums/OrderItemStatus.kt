package kr.jalveren.clazz.online.client.api.enums

import com.squareup.moshi.JsonClass

/**
 * The request, complete and refuse states repeat for refund, exchange and cancel. The names must
 * match the server's strings exactly.
 */
@JsonClass(generateAdapter = false)
enum class OrderItemStatus {
    NORMAL,             // 일반
    REQUEST_REFUND,     // 환불요청
    COMPLETE_REFUND,    // 환불완료
    REFUSE_REFUND,      // 환불거절
    REQUEST_EXCHANGE,   // 교환요청
    COMPLETE_EXCHANGE,  // 교환완료
    REFUSE_EXCHANGE,    // 교환거절
    REQUEST_CANCEL,     // 취소요청
    COMPLETE_CANCEL,    // 취소완료
    REFUSE_CANCEL       // 취소거절
}
