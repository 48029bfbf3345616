/*
 * Holds one ordered product line read from JSON, with every field nullable so absent keys become
 * null, plus two values worked out once at construction from the state number and the prepare
 * status.
 */
package kr.zalnobex.me.idus.api.model.order

import kr.zalnobex.me.idus.api.model.enums.OrderStateType

import app.logging2.AppLog as ErrorLogger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItem(
    @Json(name = "uuid")
    val orderUuid: String?,

    @Json(name = "o_ordernumber")
    val orderNumber: String?,

    @Json(name = "lastest_history_state")
    val orderStateNumber: String?,

    @Json(name = "order_prepare_status")
    val prepareStatus: String?,

    @Json(name = "artist_uuid")
    val artistUuid: String?,

    @Json(name = "artistname")
    val artistName: String?,

    @Json(name = "product_uuid")
    val productUuid: String?,

    @Json(name = "o_productinfo")
    val orderProductInfo: OrderProductInfo?,

    @Json(name = "quantity")
    val quantity: Int?,

    @Json(name = "desired_ship_date")
    val desiredShipDate: String?,

    @Json(name = "sales_price")
    val salesPrice: Long?,

    @Json(name = "is_private_payment")
    val isPrivatePayment: Boolean?,

    @Json(name = "buttons")
    val buttons: List<List<OrderButton>>?,

    @Json(name = "shipment_company")
    val shipmentCompany: String?,

    @Json(name = "shipment_number")
    val shipmentNumber: String?,

    @Json(name = "shipment_date")
    val shipmentDate: String?,

    @Json(name = "product_price")
    val productPrice: Long?,
) {
    /**
     * Parses the state text as an integer. A non-numeric value such as "3a" makes toInt throw, and
     * that or any exception from fromNumber is logged and mapped to NONE. As a body property it
     * stays out of equals, copy and toString, and the adapter never writes it back.
     */
    val orderStateType = try {
        OrderStateType.fromNumber(orderStateNumber?.toInt())
    } catch (e: Exception) {
        ErrorLogger.logException(e)
        OrderStateType.NONE
    }

    /**
     * The comparison is exact and case-sensitive, so a null or lowercase "pending" status counts
     * as not pending.
     */
    val isNotPending = prepareStatus != "PENDING"
}
