package kr.jalveren.imagepicker.presentation.media.data.imagesize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A width and height in pixels; a bound applies only when both are given. */
@JsonClass(generateAdapter = true)
data class ImageSize(
    @field:Json(name = "width") val width: Int? = null,
    @field:Json(name = "height") val height: Int? = null
)
