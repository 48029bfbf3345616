/*
 * Banner fields read from JSON, where app_image feeds bannerImage; every field may be null.
 */
package kr.zalnobex.me.idus.api.model.banner

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "app_image")
    val bannerImage: String?,
    @Json(name = "app_scheme")
    val appScheme: String?,
    @Json(name = "bg_color")
    val bgColor: String?
)
