package kr.zalnobex.me.idus.api.model.cart.coupon

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInfo(
    @Json(name = "total_discount_price_label") val totalDiscountPriceLabel: String?,
    @Json(name = "total_discount_price") val totalDiscountPrice: Long?
) {
    // Hash and text put the price before the label, unlike the constructor order.
    override fun hashCode(): Int =
        (totalDiscountPrice?.hashCode() ?: 0) * 31 + (totalDiscountPriceLabel?.hashCode() ?: 0)

    override fun toString(): String =
        "DiscountInfo(totalDiscountPrice=$totalDiscountPrice, totalDiscountPriceLabel=$totalDiscountPriceLabel)"
}
