/*
 * Banner image URL and app scheme, both nullable, bound to the JSON keys "image_url" and
 * "app_scheme".
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerInfo(
        @Json(name = "image_url")
        val imageUrl: String?,
        @Json(name = "app_scheme")
        val scheme: String?
)
