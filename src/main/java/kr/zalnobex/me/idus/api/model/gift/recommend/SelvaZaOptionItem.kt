/*
 * Describes one gift-survey option, which can nest further options under children to form a tree.
 */
package kr.zalnobex.me.idus.api.model.gift.recommend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an absent key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class SelvaZaOptionItem(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "selected") val isSelected: Boolean?,
    @Json(name = "children") val children: List<SelvaZaOptionItem>?,
)
