package kr.jalveren.imagepicker.presentation.media.data.imagesize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One pixel bound: its size and the message shown when an image breaks it. */
@JsonClass(generateAdapter = true)
data class ImageSizeValue(
    @field:Json(name = "px") val px: ImageSize? = null,
    @field:Json(name = "message") val message: String? = null
)
