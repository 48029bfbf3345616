/*
 * Carries the JSON keys text and image_url as description and iconUrl, both nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class VipDeliveryInformation(
    @field:Json(name = "text") val description: String?,
    @field:Json(name = "image_url") val iconUrl: String?,
)
