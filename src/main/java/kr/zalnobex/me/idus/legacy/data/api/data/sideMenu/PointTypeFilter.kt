/*
 * Carries three nullable values of a JSON object: the type and label strings and the selected
 * flag.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class PointTypeFilter(
    @Json(name = "type") val type: String?,
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "label") val label: String?,
)
