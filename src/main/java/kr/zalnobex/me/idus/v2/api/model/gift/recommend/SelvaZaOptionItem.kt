/*
 * One selectable gift survey option, with an optional nested list of child options.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.recommend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * children holds the same type, so options form a tree of any depth. Leaf options may have a null
 * or empty children list.
 */
@JsonClass(generateAdapter = true)
data class SelvaZaOptionItem(
    @Json(name = "id")
    val id: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "selected")
    val isSelected: Boolean?,
    @Json(name = "children")
    val children: List<SelvaZaOptionItem>?
)
