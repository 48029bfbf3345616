/*
 * Describes one coupon from checkout JSON, keeping the raw discount_type number and deriving an
 * enum from it once, at construction.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.coupon.DiscountType

/**
 * discountType is declared in the class body, so the generated equals, hashCode and toString leave
 * it out, and the adapter never writes it. A null discountTypeInt is looked up as index 0 and so
 * takes the first declared DiscountType, while an index outside the enum, such as -1, yields
 * PERCENTAGE.
 */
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
    // Unknown or missing discount types fall back to PERCENTAGE
    val discountType: DiscountType =
        DiscountType.values().getOrNull(discountTypeInt ?: 0) ?: DiscountType.PERCENTAGE
}
