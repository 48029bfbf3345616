/*
 * Holds one filter section as parsed from JSON, with every field nullable. The @Json names map
 * wire keys such as "type" to sectionType and "items" to children.
 */
package kr.zalnobex.me.idus.api.model.filter

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class FilterSection(
    @Json(name = "label") val label: String?,
    @Json(name = "type") val sectionType: String?,
    @Json(name = "select_type") val selectType: String?,
    @Json(name = "validated_result") val validatedResult: String?,
    @Json(name = "icon_image") val icon: String?,
    @Json(name = "icon_selected_image") val iconSelected: String?,
    @Json(name = "items") val children: List<FilterChildren>?,
    @Json(name = "descriptions") val descriptions: List<String>?,
)
