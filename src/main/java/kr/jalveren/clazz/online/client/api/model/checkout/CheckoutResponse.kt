/*
 * Holds the checkout data read from JSON, with two read-only properties that expose existing
 * fields under other names.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import kh.Json
import kh.JsonClass
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

/**
 * userName, userPhone, products, paymentMethods, price and notice are non-null; the rest may be
 * null. deliveryAddress and isVisibleDeliveryInfo just return address and isShowShippingAddress,
 * so both names always agree.
 */
@JsonClass(generateAdapter = true)
data class CheckoutResponse(
    @Json(name = "user_name") val userName: String,
    @Json(name = "user_phone") val userPhone: String,
    @Json(name = "delivery_address") val address: ShippingAddress?,
    @Json(name = "is_visible_delivery_info") val isShowShippingAddress: Boolean?,
    @Json(name = "lecture") val lecture: Clazz?,
    @Json(name = "products") val products: List<OrderInformation>,
    @Json(name = "coupons") val coupons: List<Coupon>?,
    @Json(name = "point") val point: Point?,
    @Json(name = "payments") val paymentMethods: List<PaymentMethod>,
    @Json(name = "price") val price: Price,
    @Json(name = "notice") val notice: Notice
) {
    /** The delivery address (for the materials), under the name the checkout reads. */
    val deliveryAddress: ShippingAddress?
        get() = address

    /** Whether the checkout shows the delivery section. */
    val isVisibleDeliveryInfo: Boolean?
        get() = isShowShippingAddress
}
