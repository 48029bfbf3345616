/*
 * One discovery tab entry: label, raw type string, default-tab flag and path, each nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryTabMenu(
    @Json(name = "label") val label: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "is_default") val isDefault: Boolean?,
    @Json(name = "path") val path: String?
)
