package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An image of the stamp board and its size in pixels.
 */
@JsonClass(generateAdapter = true)
data class StampBoard(
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null
)
