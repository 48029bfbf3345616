/*
 * Artist-coupon entry of a checkout validation request; all five fields are non-null and its
 * adapter requires every one to be present.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationArtistCoupon(
    @Json(name = "coupon_id")
    val couponId: String,

    @Json(name = "coupon_user_id")
    val couponUserId: String,

    @Json(name = "discount_price")
    val discountPrice: Long,

    @Json(name = "artist_uuid")
    val artistUuid: String,

    @Json(name = "product_items")
    val productUuids: List<String>
)
