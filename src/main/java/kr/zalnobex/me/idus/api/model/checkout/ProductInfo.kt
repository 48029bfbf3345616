/*
 * Holds one artist's block of a checkout payload: the sales info, the cart products under the JSON
 * key product, and a coupon, all nullable so that absent keys stay null.
 */
package kr.zalnobex.me.idus.api.model.checkout

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.artist.sales.ArtistSalesInfo
import kr.zalnobex.me.idus.api.model.cart.coupon.CartCoupon
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct

@JsonClass(generateAdapter = true)
data class ProductInfo(
    @Json(name = "artist") val artist: ArtistSalesInfo?,
    @Json(name = "product") val products: List<CartProduct>?,
    @Json(name = "coupon") val coupon: CartCoupon?
)
