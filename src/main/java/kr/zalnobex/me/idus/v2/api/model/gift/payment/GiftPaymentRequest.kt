/*
 * Request body that nests the gift payment details under the JSON key info.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPaymentRequest(
    @Json(name = "info")
    val info: GiftPaymentInfo
)
