/*
 * Holds one discount category filter: a label, an image URL, a type string and a nullable selected
 * flag.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountCategoryFilter(
    @Json(name = "label") val label: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "selected") val selected: Boolean?
)
