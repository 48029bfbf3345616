/*
 * Holds an error's optional title, description and app scheme, each read from its own JSON field.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DaltaRaFailOver(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "app_scheme") val scheme: String?
)
