package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a payload missing any key still builds an item.
 */
@JsonClass(generateAdapter = true)
data class CategoryItem(
    @Json(name = "id") val categoryId: Long?,
    @Json(name = "label") val label: String?,
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "query") val query: String?
)
