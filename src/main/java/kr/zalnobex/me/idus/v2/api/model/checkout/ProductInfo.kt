/*
 * Groups one artist's sales info, the cart products listed under the JSON key product, and an
 * optional coupon, all nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import kr.zalnobex.me.idus.v2.api.model.artist.sales.ArtistSalesInfo
import kr.zalnobex.me.idus.v2.api.model.cart.coupon.CartCoupon
import kr.zalnobex.me.idus.v2.api.model.cart.product.CartProduct
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInfo(
    @Json(name = "artist") val artist: ArtistSalesInfo?,
    @Json(name = "product") val products: List<CartProduct>?,
    @Json(name = "coupon") val coupon: CartCoupon?
)
