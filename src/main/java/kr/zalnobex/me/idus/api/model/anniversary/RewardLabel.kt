/*
 * Reward label text and button caption, each nullable in JSON.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class RewardLabel(
    @Json(name = "label") val label: String?,
    @Json(name = "button_text") val buttonText: String?
)
