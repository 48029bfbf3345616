package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The size of a stamp image, in board pixels.
 */
@JsonClass(generateAdapter = true)
data class StampSize(
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?
)
