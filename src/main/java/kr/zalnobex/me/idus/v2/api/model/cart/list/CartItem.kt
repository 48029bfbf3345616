/*
 * Models one cart entry: selection and coupon flags, eight money amounts as Long, an artist, its
 * cart lines, its coupons with a best pick, display data and log data. Every property is nullable.
 * Several Kotlin names differ from their JSON keys; for example, validation_discount_price maps to
 * discountAmount and shopping_bag_list maps to productInfoList.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
