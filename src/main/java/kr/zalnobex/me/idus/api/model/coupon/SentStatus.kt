package kr.zalnobex.me.idus.api.model.coupon

import moshi.JsonClass

/**
 * 선물 쿠폰을 선물 보낸 상태입니다.
 *
 * CANCEL -> 선물취소한 쿠폰입니다. RECEIVE -> 선물 수락된 쿠폰입니다. EXPIRE -> 쿠폰 만료된 쿠폰입니다.
 */
@JsonClass(generateAdapter = false)
enum class SentStatus {
    /**
     * PENDING and UNKNOWN have no description in the comment above.
     */
    PENDING,
    CANCEL,
    RECEIVE,
    EXPIRE,
    UNKNOWN
}
