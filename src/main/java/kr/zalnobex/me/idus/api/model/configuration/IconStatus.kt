/*
 * Holds a nullable enabled flag from JSON "value" and a date string from "date".
 */
package kr.zalnobex.me.idus.api.model.configuration

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class IconStatus(
    @Json(name = "value") val enabled: Boolean? = false,
    @Json(name = "date") val dateString: String? = null
)
