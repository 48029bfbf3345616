/*
 * Showroom entry whose JSON keys differ from the property names: id becomes showroomId, and
 * banner_uri and web_banner_uri become bannerUrl and webBannerUrl.
 */
package kr.zalnobex.me.idus.api.model.search.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class PopularShowroom(
    @Json(name = "id") val showroomId: Long?,
    @Json(name = "bg_color") val bgColor: String?,
    @Json(name = "ad_bg_color") val adBgColor: String?,
    @Json(name = "bg_url") val bgUrl: String?,
    @Json(name = "banner_uri") val bannerUrl: String?,
    @Json(name = "web_banner_uri") val webBannerUrl: String?,
    @Json(name = "scheme_url") val scheme: String?,
)
