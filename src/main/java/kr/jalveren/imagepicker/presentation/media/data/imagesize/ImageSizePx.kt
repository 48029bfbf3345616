package kr.jalveren.imagepicker.presentation.media.data.imagesize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pixel bounds an image must keep: the smallest and the largest allowed size, each with the
 * message shown when an image falls outside it. Either bound may be absent.
 */
@JsonClass(generateAdapter = true)
data class ImageSizePx(
    @field:Json(name = "min") val min: ImageSizeValue? = null,
    @field:Json(name = "max") val max: ImageSizeValue? = null
)
