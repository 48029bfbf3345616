/*
 * Request body wrapping one required GiftOrderInfo under the "info" key.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftOrderInfoRequest(
    @Json(name = "info")
    val info: GiftOrderInfo,
)
