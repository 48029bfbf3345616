/*
 * Groups one order number with its creation time, its total amount kept as a string, and the list
 * of OrderItem entries taken from the JSON key "orders".
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderListItem(
    @Json(name = "o_ordernumber") val orderNumber: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "total_amount") val totalAmount: String?,
    @Json(name = "orders") val itemList: List<OrderItem>?,
) {
    override fun toString(): String =
        "OrderListItem(orderNumber=$orderNumber, created=$created, amount=$totalAmount, itemList=$itemList)"
}
