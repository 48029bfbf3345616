package kr.zalnobex.me.idus.api.model.cart.list

import moshi.Json
import moshi.JsonClass

/**
 * 장바구니 결제 정보 Model
 */
@JsonClass(generateAdapter = true)
data class CartTotalPriceInfo(
    @Json(name = "total_price") val totalPrice: Long?,
    @Json(name = "discount_amount") val discountAmount: Long?,
    @Json(name = "final_price") val finalPrice: Long?,
    @Json(name = "delivery_charge") val deliveryCharge: Long?,
    @Json(name = "discount_delivery_charge") val discountDeliveryCharge: Long?,
    @Json(name = "final_delivery_charge") val finalDeliveryCharge: Long?,
    @Json(name = "payment_price") val paymentPrice: Long?,
    @Json(name = "vip_discount_delivery_charge") val vipDiscountDeliveryCharge: Long?,
    @Json(name = "validation_total_price") val validationTotalPrice: Long?
)
