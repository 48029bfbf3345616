/*
 * Describes the order-summary block of a cart listing as parsed from JSON: price and discount
 * labels, badges, delivery text, nudging messages, up-sell details, discount breakdowns, a
 * membership banner and coupon-button fields. Each property takes its value from the JSON key in
 * its @Json name, and several property names differ from their keys. For example, "description"
 * fills deliveryDescription, "nudging_message" fills freeDeliveryNudgingMessage and
 * "dplus_nudging_button" fills membershipBanner. Every property is nullable, so an absent key
 * leaves that property null rather than failing the parse.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.order.DiscountPriceInfo
import kr.zalnobex.me.idus.api.model.product.Badge

/**
 * generateAdapter = true pairs this class with OrderDisplayJsonAdapter, which passes all 25
 * arguments by name. Only totalPriceDescription and deliveryPriceLabel have defaults, so Kotlin
 * code building this class directly must supply the other 23.
 */
@JsonClass(generateAdapter = true)
data class OrderDisplay(
	@Json(name = "display_style") val displayStyle: Int?,
	@Json(name = "total_price_label") val totalProductPriceLabel: String?,
	@Json(name = "total_discount_label") val totalDiscountLabel: String?,
	@Json(name = "total_price_badges") val totalPriceBadges: List<Badge>?,
	@Json(name = "artist_discount_label") val instantDiscountLabel: List<DecoratedString>?,
	@Json(name = "artist_coupon_discount_label") val couponDiscountLabel: String?,
	@Json(name = "auto_selected_coupon_label") val autoSelectedCouponLabel: String?,
	@Json(name = "idus_coupon_discount_label") val idusCouponDiscountLabel: String?,
	@Json(name = "delivery_charge_label") val deliveryChargeLabel: List<DecoratedString>?,
	@Json(name = "vip_discount_delivery_charge_label") val vipDiscountDeliveryChargeLabel: String?,
	@Json(name = "show_vip_badge") val showVipBadge: Boolean?,
	@Json(name = "payment_price_label") val paymentPriceLabel: String?,
	@Json(name = "description") val deliveryDescription: String?,
	@Json(name = "vip_nudging_message") val vipNudgingMessage: List<DecoratedString>?,
	@Json(name = "nudging_message") val freeDeliveryNudgingMessage: List<DecoratedString>?,
	@Json(name = "up_selling_message") val bundleDeliveryMessage: List<DecoratedString>?,
	@Json(name = "up_selling_page_info") val upSellDetailInfo: UpSellDetail?,
	@Json(name = "bundle_discount") val bundleDiscount: DiscountPriceInfo?,
	@Json(name = "instant_discount") val instantDiscount: DiscountPriceInfo?,
	@Json(name = "dplus_nudging_button") val membershipBanner: MembershipBanner?,
	@Json(name = "is_idus_coupon_nudging_button_on") val hasCouponMasterButton: Boolean?,
	@Json(name = "idus_coupon_nudging_button_title") val couponMasterButtonTitle: String?,
	@Json(name = "idus_coupon_nudging_button_description") val couponMasterButtonDescription: String?,
	@Json(name = "total_price_description") val totalPriceDescription: List<DecoratedString>? = null,
	@Json(name = "delivery_price_label") val deliveryPriceLabel: String? = null
)
