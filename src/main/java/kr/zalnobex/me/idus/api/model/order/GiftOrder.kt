package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable; JSON taker_name maps to recipient.
 */
@JsonClass(generateAdapter = true)
data class GiftOrder(
    @Json(name = "id") val id: Long?,
    @Json(name = "taker_name") val recipient: String?
)
