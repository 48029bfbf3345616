/*
 * Immutable JSON model with five required fields: two coupon ids, a Long discount price, an artist
 * uuid, and a string list serialized under product_items.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationArtistCoupon(
    @Json(name = "coupon_id") val couponId: String,
    @Json(name = "coupon_user_id") val couponUserId: String,
    @Json(name = "discount_price") val discountPrice: Long,
    @Json(name = "artist_uuid") val artistUuid: String,
    @Json(name = "product_items") val productUuids: List<String>
)
