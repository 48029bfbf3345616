/*
 * Holds a nullable label, web URL and scheme URL; the JSON key scheme_url fills the property
 * scheme.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardLinker(
    @Json(name = "label") val label: String?,
    @Json(name = "web_url") val web_url: String?,
    @Json(name = "scheme_url") val scheme: String?
)
