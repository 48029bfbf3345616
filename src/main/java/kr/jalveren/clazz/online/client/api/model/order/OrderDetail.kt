/*
 * Extends the shared order fields with receiver details, a price breakdown and payment information
 * for a single order.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every constructor value defaults to null, so an instance can be built without any of these
 * values. The point amounts are Int, while the other prices are Double.
 */
@JsonClass(generateAdapter = true)
data class OrderDetail(
    @Json(name = "receiver_name") val receiverName: String? = null,
    @Json(name = "receiver_phone") val receiverPhone: String? = null,
    @Json(name = "receiver_phone_safe") val receiverPhoneSafe: String? = null,
    @Json(name = "receiver_address") val receiverAddress: String? = null,
    @Json(name = "price_sale") val priceSale: Double? = null,
    @Json(name = "price_coupon_idus") val priceCouponIdus: Double? = null,
    @Json(name = "price_coupon_artist") val priceCouponArtist: Double? = null,
    @Json(name = "price_point") val pricePoint: Int? = null,
    @Json(name = "price_support") val priceSupport: Double? = null,
    @Json(name = "price_point_add") val pricePointAdd: Int? = null,
    @Json(name = "price_payment_cancel") val pricePaymentCancel: Double? = null,
    @Json(name = "payment") val payment: Payment? = null,
) : AbstractOrder()
