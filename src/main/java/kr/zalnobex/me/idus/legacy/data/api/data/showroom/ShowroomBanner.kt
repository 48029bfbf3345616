/*
 * Describes one showroom banner with seven optional String fields mapped from snake_case JSON
 * keys; every property defaults to null, so ShowroomBanner() with no arguments is valid.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShowroomBanner(
    @field:Json(name = "id") val id: String? = null,
    @field:Json(name = "ad_bg_color") val adBgColor: String? = null,
    @field:Json(name = "track_key") val trackKey: String?=null,
    @field:Json(name = "target") val target: String? =null,
    @field:Json(name = "banner_url") val bannerUrl: String? =null,
    @field:Json(name = "bg_url") val bgUrl: String? =null,
    @field:Json(name = "share_url") val shareUrl: String? = null
)
