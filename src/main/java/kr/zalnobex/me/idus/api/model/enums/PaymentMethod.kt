/*
 * Tags each payment method with a string code, "0" for CARD through "7" for KAKAO_PAY.
 */
package kr.zalnobex.me.idus.api.model.enums

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class PaymentMethod(val value: String) {
    CARD("0"),
    PHONE("1"),
    VACCOUNT("2"),
    NAVER_PAY("3"),
    COUPON("4"),
    CHAI("5"),
    TOSS("6"),
    KAKAO_PAY("7"),
}
