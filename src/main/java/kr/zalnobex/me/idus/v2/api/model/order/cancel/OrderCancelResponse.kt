/*
 * Holds a cancellation result: optional info for cancelled, requested and failed orders, policy
 * text lines whose entries may be null, refund account details and popup text, plus the error
 * fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo

@JsonClass(generateAdapter = true)
data class OrderCancelResponse(
    @Json(name = "canceled_order_info") val canceledOrderInfo: OrderCancelInfoItem?,
    @Json(name = "requested_order_info") val requestedOrderInfo: OrderCancelInfoItem?,
    @Json(name = "failed_order_info") val failedOrderInfo: OrderCancelInfoItem?,
    @Json(name = "policy_text_list") val policyTexts: List<String?>?,
    @Json(name = "refund_account_info") val refundAccount: OrderRefundAccountInfo?,
    @Json(name = "popup") val popupText: String?
) : AbstractError()
