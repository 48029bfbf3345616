/*
 * Holds a coupon banner's mobile image URL, app scheme and background color string, each nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponBanner(
        @Json(name = "mobile_image_url") val imageUrl: String?,
        @Json(name = "app_scheme") val scheme: String?,
        @Json(name = "white_space_hex_value") val colorBackground: String?
)
