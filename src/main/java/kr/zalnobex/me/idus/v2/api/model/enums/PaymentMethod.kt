/*
 * Lists payment methods, each paired with a digit string from "0" to "7" in declaration order.
 */
package kr.zalnobex.me.idus.v2.api.model.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PaymentMethod(val value: String) {
    CARD("0"),
    PHONE("1"),
    VACCOUNT("2"),
    NAVER_PAY("3"),
    COUPON("4"),
    CHAI("5"),
    TOSS("6"),
    KAKAO_PAY("7")
}
