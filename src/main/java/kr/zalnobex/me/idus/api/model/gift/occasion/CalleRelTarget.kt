/*
 * Holds a target's id, label and active flag, all nullable, as read from JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CalleRelTarget(
    @Json(name = "id") val id: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "is_active") val isActive: Boolean?
)
