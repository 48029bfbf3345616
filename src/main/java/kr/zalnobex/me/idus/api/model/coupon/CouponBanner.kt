package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key names differ from the property names, so renaming a property does not change the
 * wire format.
 */
@JsonClass(generateAdapter = true)
data class CouponBanner(
    @field:Json(name = "mobile_image_url") val imageUrl: String?,
    @field:Json(name = "app_scheme") val scheme: String?,
    @field:Json(name = "white_space_hex_value") val colorBackground: String?
)
