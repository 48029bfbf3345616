/*
 * Holds one coupon from a cart response as Moshi reads it. Every property is nullable, so a JSON
 * key that is missing or null leaves that property null.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartCoupon(
    @Json(name = "id")
    val couponId: String?,
    @Json(name = "coupon_user_id")
    val couponUserId: String?,
    @Json(name = "is_available")
    val isAvailable: Boolean?,
    @Json(name = "is_selected") // 쿠폰 적용 여부
    val isSelected: Boolean?,
    @Json(name = "is_best")
    val isBest: Boolean?,
    @Json(name = "available_product_uuid_list")
    val productUuids: List<String>?,
    @Json(name = "display")
    val display: CartCouponDisplay?
)
