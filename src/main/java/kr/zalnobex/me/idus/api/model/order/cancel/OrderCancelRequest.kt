/*
 * Request body for cancelling selected items of an order, with a chosen reason and a detail
 * reason. It is a plain class whose equality, hashing and toString are written out over all four
 * properties.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class OrderCancelRequest(
    orderNumber: String,
    cancelReason: String,
    cancelDetailReason: String,
    selectedOrderItemUuidList: List<String>
) {
    @Json(name = "order_number")
    val orderNumber: String = orderNumber

    @Json(name = "selected_order_item_uuid_list")
    val selectedOrderItemUuidList: List<String> = selectedOrderItemUuidList

    /**
     * The JSON key for cancelReason is "selected_reason", while cancelDetailReason uses "reason";
     * the adapter must keep this pairing.
     */
    @Json(name = "selected_reason")
    val cancelReason: String = cancelReason

    @Json(name = "reason")
    val cancelDetailReason: String = cancelDetailReason

    /**
     * Two requests are equal only when all four properties match; the lists are compared element
     * by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderCancelRequest) {
            return false
        }
        if (orderNumber != other.orderNumber) {
            return false
        }
        if (selectedOrderItemUuidList != other.selectedOrderItemUuidList) {
            return false
        }
        if (cancelReason != other.cancelReason) {
            return false
        }
        if (cancelDetailReason != other.cancelDetailReason) {
            return false
        }
        return true
    }

    /**
     * Combines the four hash codes in declaration order with multiplier 31, giving
     * ((o*31+l)*31+r)*31+d. This stays consistent with equals, which compares the same four
     * properties.
     */
    override fun hashCode(): Int {
        var result = orderNumber.hashCode()
        result = result * 31 + selectedOrderItemUuidList.hashCode()
        result = result * 31 + cancelReason.hashCode()
        result = result * 31 + cancelDetailReason.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderCancelRequest(orderNumber=" + orderNumber +
            ", selectedOrderItemUuidList=" + selectedOrderItemUuidList +
            ", cancelReason=" + cancelReason +
            ", cancelDetailReason=" + cancelDetailReason + ")"
    }
}
