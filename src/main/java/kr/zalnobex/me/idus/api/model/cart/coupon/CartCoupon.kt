/*
 * Models one cart coupon from the API with every field nullable: ids, title, discount settings as
 * Int and Double values, validity dates kept as raw strings, an availability flag held as an Int,
 * and the product items it covers.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartCoupon(
    @Json(name = "coupon_id") val couponId: String?,
    @Json(name = "coupon_user_id") val couponUserId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "discount_type") val discountType: Int?,
    @Json(name = "max_discount") val maxDiscount: Double?,
    @Json(name = "requirement") val requirement: Double?,
    @Json(name = "discount") val discount: Double?,
    @Json(name = "price_discount") val priceDiscount: Double?,
    @Json(name = "from_date") val fromDate: String?,
    @Json(name = "to_date") val toDate: String?,
    @Json(name = "is_available") val isAvailable: Int?,
    @Json(name = "product_items") val productUuids: List<String>?
) {
    /**
     * The text form renames requirement and priceDiscount to requirementPrice and discountPrice,
     * so log output differs from the property names.
     */
    override fun toString(): String {
        return "CartCoupon(couponId=$couponId, couponUserId=$couponUserId, title=$title, discountType=$discountType, maxDiscount=$maxDiscount, requirementPrice=$requirement, discount=$discount, discountPrice=$priceDiscount, fromDate=$fromDate, toDate=$toDate, isAvailable=$isAvailable, productUuids=$productUuids)"
    }
}
