/*
 * Groups one artist's coupons, products and badges from the cart coupon response. The artist and
 * every list may be null.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge

@JsonClass(generateAdapter = true)
data class CouponMasterItem(
    @Json(name = "artist") val artist: CouponMasterArtist?,
    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "coupons") val coupons: List<CouponItem>?,
    @Json(name = "products") val products: List<ProductItem>?
)
