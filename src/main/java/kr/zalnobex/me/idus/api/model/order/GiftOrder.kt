/*
 * Holds an optional order id and recipient name, with taker_name mapped to recipient.
 */
package kr.zalnobex.me.idus.api.model.order

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class GiftOrder(
    @Json(name = "id") val id: Long?,
    @Json(name = "taker_name") val recipient: String?
)
