/*
 * A refund request with a required order number and item uuid list, two optional reasons, and a
 * hand-written hashCode and toString.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderRefundRequest(
    @f_2(name = "order_number")
    val orderNumber: String,
    @f_2(name = "selected_reason")
    val selectedReason: String?,
    @f_2(name = "reason")
    val detailReason: String?,
    @f_2(name = "order_item_uuid_list")
    val orderItemUuidList: List<String>
) {
    // Hashed and printed in field order: number, item list, then the reasons.
    override fun hashCode(): Int {
        // Uses the same four properties the generated equals compares, so equal requests hash
        // alike. With both reasons null, the result is (hash(orderNumber) * 31 + hash(list)) *
        // 961, wrapping on Int overflow.
        var result = orderNumber.hashCode()
        result = result * 31 + orderItemUuidList.hashCode()
        result = result * 31 + (selectedReason?.hashCode() ?: 0)
        result = result * 31 + (detailReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OrderRefundRequest(orderNumber=$orderNumber, orderItemUuidList=$orderItemUuidList, " +
            "selectedReason=$selectedReason, detailReason=$detailReason)"
}
