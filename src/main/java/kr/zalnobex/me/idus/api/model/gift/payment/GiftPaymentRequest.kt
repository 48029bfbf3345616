/*
 * Wraps one GiftPaymentInfo under a single required JSON key, info.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import jsonlib.Json
import jsonlib.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.payment.GiftPaymentInfo

@JsonClass(generateAdapter = true)
data class GiftPaymentRequest(
    @Json(name = "info")
    val info: GiftPaymentInfo
)
