package kr.jalveren.clazz.online.client.api.model.checkout

import kh.Json
import kh.JsonClass

/**
 * isSupport is the only non-null field, so JSON lacking "is_support" cannot be read into this
 * class.
 */
@JsonClass(generateAdapter = true)
data class CheckoutRequest(
    @Json(name = "ticket_id") val ticketId: Int?,
    @Json(name = "preps") val preps: List<Prep>?,
    @Json(name = "coupon_user_id") val couponUserId: Int?,
    @Json(name = "price_point") val pricePoint: Int?,
    @Json(name = "is_support") val isSupport: Boolean
) {
    /** The checkout's first request: the chosen ticket, the picked materials and the support switch. */
    constructor(ticketId: Int?, preps: List<Prep>?, isSupport: Boolean) : this(ticketId, preps, null, null, isSupport)

    /** A recomputation for a coupon choice: the user's coupon and the points to use. */
    constructor(couponUserId: Int?, pricePoint: Int?) : this(null, null, couponUserId, pricePoint, false)
}
