/*
 * Lists the payment methods; Moshi is told not to generate an adapter for this enum.
 */
package kr.jalveren.iduscommon.v2.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PaymentType {
    MOBILE,
    SIMPLE_CARD,
    CARD,
    NAVER_PAY,
    V_ACCOUNT,
    CHAI_PAY,
    TOSS,
    APPLE,
    GOOGLE,
    KAKAO_PAY,
}
