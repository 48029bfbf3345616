/*
 * Holds the result of an order cancellation call: three nullable OrderCancelInfoItem groups for
 * canceled, requested and failed orders, policy text lines, refund account details and a popup
 * string. It also carries the status, type, message and code fields it inherits from
 * AbstractError, which OrderCancelResponseJsonAdapter reads and writes alongside the six
 * constructor fields.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshiapi.Json
import moshiapi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelInfoItem

@JsonClass(generateAdapter = true)
data class OrderCancelResponse(
        @Json(name = "canceled_order_info")
        val canceledOrderInfo: OrderCancelInfoItem?,

        @Json(name = "requested_order_info")
        val requestedOrderInfo: OrderCancelInfoItem?,

        @Json(name = "failed_order_info")
        val failedOrderInfo: OrderCancelInfoItem?,

        @Json(name = "policy_text_list")
        val policyTexts: List<String>?,

        @Json(name = "refund_account_info")
        val refundAccount: OrderRefundAccountInfo?,

        @Json(name = "popup")
        val popupText: String?
) : AbstractError()
