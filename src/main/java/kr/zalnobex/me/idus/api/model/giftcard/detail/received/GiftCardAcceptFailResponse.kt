/*
 * Models a failure popup from JSON: a nullable title and nullable body lines.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.received

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardAcceptFailResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: List<String>?
)
