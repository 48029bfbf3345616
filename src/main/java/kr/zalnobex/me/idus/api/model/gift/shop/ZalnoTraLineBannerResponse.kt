/*
 * Holds a banner image URL and a scheme URL, both nullable.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraLineBannerResponse(
    @Json(name = "app_banner_image") val imageUrl: String?,
    @Json(name = "scheme_url") val scheme: String?
)
