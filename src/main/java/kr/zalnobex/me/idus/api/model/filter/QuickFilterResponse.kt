/*
 * Holds one quick filter button as parsed from JSON, with all fields nullable. Note the renames:
 * "type" to buttonType, "section_type" to sectionType, "active" to selected and "active_count" to
 * selectedCount.
 */
package kr.zalnobex.me.idus.api.model.filter

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class QuickFilterResponse(
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "section_type") val sectionType: String?,
    @Json(name = "type") val buttonType: String?,
    @Json(name = "icon_image") val icon: String?,
    @Json(name = "icon_selected_image") val iconSelected: String?,
    @Json(name = "active") val selected: Boolean?,
    @Json(name = "active_count") val selectedCount: Int?,
    @Json(name = "log_object") val logObject: String?,
)
