package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "product_images" maps to imageUrls; every field is nullable.
 */
@JsonClass(generateAdapter = true)
data class DrataRex(
    @Json(name = "id") val themeId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "product_images") val imageUrls: List<String>?
)
