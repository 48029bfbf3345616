/*
 * Holds five nullable refund values, four amounts as Double and cancelRate as Int, each annotated
 * with a snake_case name such as cancel_rate.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import kh.f_2
import kh.j_2

@j_2(generateAdapter = true)
data class RefundInfo(
    @f_2(name = "origin_price") val originPrice: Double?,
    @f_2(name = "support_price") val supportPrice: Double?,
    @f_2(name = "cancel_rate") val cancelRate: Int?,
    @f_2(name = "cancel_price") val cancelPrice: Double?,
    @f_2(name = "total_cancel_price") val totalCancelPrice: Double?
)
