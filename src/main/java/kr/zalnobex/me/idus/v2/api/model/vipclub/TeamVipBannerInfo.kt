/*
 * Holds a banner's image location and app scheme as decoded from JSON.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TeamVipBannerInfo(
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "app_scheme") val appScheme: String?,
)
