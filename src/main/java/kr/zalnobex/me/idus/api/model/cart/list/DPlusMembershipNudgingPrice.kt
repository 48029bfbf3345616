/*
 * Holds the cart's membership nudging data: discount and final prices as Long amounts, a targeting
 * flag, policy, bill key, notice texts and links, promotion details and payment methods. Every
 * property, and every list element, is nullable.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DPlusMembershipNudgingPrice(
    @Json(name = "instant_discount_price") val instantDiscountPrice: Long?,
    @Json(name = "coupon_discount_price") val couponDiscountPrice: Long?,
    @Json(name = "final_price") val finalPrice: Long?,
    @Json(name = "is_nudging_target") val isNudgingTarget: Boolean?,
    @Json(name = "policy") val policy: MembershipPolicy?,
    @Json(name = "bill_key") val billKey: BillKey?,
    @Json(name = "info") val noticeInfo: List<String?>?,
    @Json(name = "info_link") val noticeLinkInfos: List<LinkInfo?>?,
    @Json(name = "promotion") val nudgingInfo: MembershipNudgingInfo?,
    @Json(name = "payment_methods") val paymentOptions: List<PaymentOption?>?
)
