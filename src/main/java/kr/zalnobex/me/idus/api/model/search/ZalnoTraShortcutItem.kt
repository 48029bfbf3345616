/*
 * Models five nullable strings: id, type, label, image_url as imageUrl, and landing_scheme as
 * scheme.
 */
package kr.zalnobex.me.idus.api.model.search

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraShortcutItem(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "landing_scheme") val scheme: String?
)
