/*
 * Describes one node of a category tree parsed from JSON. "children" holds its subcategories as
 * further nodes of the same type, to any depth.
 */
package kr.zalnobex.me.idus.api.model.category

import jsonlib.Json
import jsonlib.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayCategory(
    @Json(name = "id") val id: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "depth") val depth: Int?,
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "children") val subCategories: List<DisplayCategory>?
)
