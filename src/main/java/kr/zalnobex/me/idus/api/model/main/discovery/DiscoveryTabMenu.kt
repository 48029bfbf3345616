/*
 * Holds one tab menu entry read from JSON: a label, a type string, a path and a nullable
 * is_default flag.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryTabMenu(
    @Json(name = "label") val label: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "is_default") val isDefault: Boolean?,
    @Json(name = "path") val path: String?,
)
