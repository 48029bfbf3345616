/*
 * Holds seven nullable values: howTo as text, four prices as Double and two point counts as Int,
 * each annotated with a snake_case name such as origin_price.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class PaymentInfo(
    @f_2(name = "how_to") val howTo: String?,
    @f_2(name = "origin_price") val originPrice: Double?,
    @f_2(name = "coupon_price") val couponPrice: Double?,
    @f_2(name = "support_price") val supportPrice: Double?,
    @f_2(name = "payment_price") val paymentPrice: Double?,
    @f_2(name = "use_point") val usePoint: Int?,
    @f_2(name = "add_point") val addPoint: Int?
)
