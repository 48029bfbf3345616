/*
 * Describes one node of a filter tree: a label and query with optional icons, a selected flag, an
 * extra query object, and a nested list of nodes of this same type.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterChildren(
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "view_type") val viewType: String?,
    @Json(name = "icon_image") val icon: String?,
    @Json(name = "icon_selected_image") val iconSelected: String?,
    @Json(name = "selected") val isSelected: Boolean?,
    @Json(name = "extra") val extraQuery: FilterExtraQuery?,
    @Json(name = "children") val children: List<FilterChildren>?,
)
