/*
 * Holds one refund_list entry, made of a created string and the refunded total.
 */
package kr.zalnobex.me.idus.api.model.order

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderRefundInfo(
    @f_2(name = "created") val created: String?,
    @f_2(name = "refund_total_paid") val refundTotalPaid: Long?,
)
