package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The background image of a gift occasion; the JSON key is "mobile".
 */
@JsonClass(generateAdapter = true)
data class Background(
    @Json(name = "mobile") val backgroundUrl: String?
)
