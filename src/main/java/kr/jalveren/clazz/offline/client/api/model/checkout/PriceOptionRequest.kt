/*
 * Groups a cart id with reserve, coupon, point and payment objects for JSON. Every field is
 * nullable, so any of them can be absent.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.offline.client.api.model.payment.CouponInfo
import kr.jalveren.clazz.offline.client.api.model.payment.PointInfo
import kr.jalveren.clazz.offline.client.api.model.payment.ReserveInfo

@JsonClass(generateAdapter = true)
data class PriceOptionRequest(
    @Json(name = "cart_id")
    val cartId: Int?,
    @Json(name = "reserve_info")
    val reserveInfo: ReserveInfo?,
    @Json(name = "coupon_info")
    val couponInfo: CouponInfo?,
    @Json(name = "point_info")
    val pointInfo: PointInfo?,
    @Json(name = "payment_info")
    val paymentInfo: PaymentInfo?
)
