/*
 * Models one ordered product in an order list, holding its state type, preparation status, artist
 * name and nested product info. It adds a check for whether preparation is still pending.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.api.model.order.OrderProductInfo

@JsonClass(generateAdapter = true)
data class OrderItem(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "o_ordernumber") val orderNumber: String?,
    @Json(name = "lastest_history_state") val state: OrderStateType?,
    @Json(name = "order_prepare_status") val prepareStatus: String?,
    @Json(name = "artistname") val artistName: String?,
    @Json(name = "o_productinfo") val orderProductInfo: OrderProductInfo?,
) {
    /**
     * True for any prepareStatus other than exactly "PENDING", which includes null and other
     * letter cases such as "pending".
     */
    val isNotPending: Boolean
        get() = PENDING != prepareStatus

    override fun toString(): String =
        "OrderItem(uuid=$uuid, orderNumber=$orderNumber, state=$state, prepareStatus=$prepareStatus, artistName=$artistName, orderProductInfo=$orderProductInfo)"

    companion object {
        private const val PENDING = "PENDING"
    }
}
