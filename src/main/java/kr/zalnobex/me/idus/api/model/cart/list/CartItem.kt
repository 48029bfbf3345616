/*
 * Describes one cart entry as read from JSON: its selection and coupon state, its price and
 * delivery-charge amounts, its order-threshold progress and text, the artist, its product entries,
 * its coupons, and its display and log data.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.cart.list.CartCoupon

@JsonClass(generateAdapter = true)
data class CartItem(
    @Json(name = "is_coupon_auto_selected")
    val isAutoSelectedCoupon: Boolean?,
    @Json(name = "best_coupon")
    val bestCoupon: CartCoupon?,
    @Json(name = "is_selected")
    val isSelected: Boolean?,
    @Json(name = "total_price")
    val totalPrice: Long?,
    @Json(name = "validation_discount_price")
    val discountAmount: Long?,
    @Json(name = "final_price")
    val finalPrice: Long?,
    @Json(name = "delivery_charge")
    val deliveryCharge: Long?,
    @Json(name = "discount_delivery_charge")
    val discountDeliveryCharge: Long?,
    @Json(name = "final_delivery_charge")
    val finalDeliveryCharge: Long?,
    @Json(name = "payment_price")
    val paymentPrice: Long?,
    @Json(name = "vip_discount_delivery_charge")
    val vipDiscountDeliveryCharge: Long?,
    @Json(name = "order_threshold_value")
    val thresholdAmount: Long?,
    @Json(name = "order_threshold_add_price")
    val thresholdUnmetAmount: Long?,
    @Json(name = "order_threshold_progress")
    val thresholdProgress: Int?,
    @Json(name = "order_threshold_display")
    val thresholdDescription: List<DecoratedString>?,
    @Json(name = "order_threshold_progress_display")
    val thresholdMessage: List<DecoratedString>?,
    @Json(name = "artist")
    val artist: CartArtist?,
    @Json(name = "shopping_bag_list")
    val productInfoList: List<CartProductInfo>?,
    @Json(name = "artist_coupon_list")
    val couponList: List<CartCoupon>?,
    @Json(name = "display")
    val artistOrderDisplay: OrderDisplay?,
    @Json(name = "log")
    val logInfo: LogInfo?
)
