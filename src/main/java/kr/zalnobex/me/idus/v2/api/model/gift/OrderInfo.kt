package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin name orderHowToPay maps to the JSON key "o_orderhowtopay".
 */
@JsonClass(generateAdapter = true)
data class OrderInfo(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "o_orderhowtopay") val orderHowToPay: String?,
    /** The gift order's number and order item id (the sent gift detail's order data). */
    @Json(name = "o_ordernumber") val orderNumber: String? = null,
    @Json(name = "o_orderitemid") val orderItemId: String? = null
)
