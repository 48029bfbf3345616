/*
 * Holds a banner's image URL, scheme and background value, read from JSON keys whose names differ
 * from the property names.
 */
package kr.zalnobex.me.idus.api.model.coupon

import jsonbinding.JsonField
import jsonbinding.JsonModel

@JsonModel(generateAdapter = true)
data class CouponBanner(
    @field:JsonField(name = "mobile_image_url") val imageUrl: String?,
    @field:JsonField(name = "app_scheme") val scheme: String?,
    @field:JsonField(name = "white_space_hex_value") val colorBackground: String?
)
