package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where a stamp sits on the board, in board pixels.
 */
@JsonClass(generateAdapter = true)
data class StampPosition(
    @Json(name = "x") val x: Int? = null,
    @Json(name = "y") val y: Int? = null
)
