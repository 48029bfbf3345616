/*
 * Holds one banner read from JSON: five nullable values under snake_case keys, on top of whatever
 * BannerBase adds.
 */
package kr.jalveren.clazz.online.client.api.model.banner

import kh.Json
import kh.JsonClass
import ts.BannerBase

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "id") val id: Int?,
    @Json(name = "type_link") val type_link: String?,
    @Json(name = "mobile_image_url") val mobileImageUrl: String?,
    @Json(name = "aos_url") val aosUrl: String?,
    @Json(name = "color_background") val colorBackground: String?
) : BannerBase()
