/*
 * Delivery notice text and icon URL, read from the JSON keys text and image_url.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class VipDeliveryInformation(
        @Json(name = "text")
        val description: String?,
        @Json(name = "image_url")
        val iconUrl: String?
)
