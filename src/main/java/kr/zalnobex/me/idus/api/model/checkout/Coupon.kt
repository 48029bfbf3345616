/*
 * Models one coupon offered at checkout, keeping the raw discount_type number and deriving an enum
 * from it.
 */
package kr.zalnobex.me.idus.api.model.checkout

import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "discount_type") val discountTypeInt: Int?,
    @Json(name = "discount") val discount: Double?,
    @Json(name = "max_discount") val maxDiscount: Double?,
    @Json(name = "requirement") val requirement: Double?,
    @Json(name = "coupon_user_id") val couponUserId: String?,
    @Json(name = "to_date") val toDate: String?,
    @Json(name = "is_available") val isAvailable: Int?,
    @Json(name = "price_discount") val priceDiscount: Double?,
    @Json(name = "vip_nudging_message") val vipDeliveryFeeMessage: String?
) {
    /**
     * Uses the number as an index into DiscountType's constants: null becomes index 0, and a
     * negative or too-large index falls back to PERCENTAGE. Being a body property, it is left out
     * of equals and toString.
     */
    val discountType: DiscountType = DiscountType.values().getOrElse(discountTypeInt ?: 0) {
        DiscountType.PERCENTAGE
    }
}
