/*
 * Holds three nullable strings read from the JSON keys id, product_uuid and option_info.
 */
package kr.zalnobex.me.idus.api.model.cart.personal

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class PrivatePaymentInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "option_info") val optionInfo: String?
)
