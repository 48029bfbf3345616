package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "image_list" object of a trial target product: its images, or null when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class LanteVikProductImages(
    @Json(name = "images")
    val images: List<LanteVikProductImage>?
)
