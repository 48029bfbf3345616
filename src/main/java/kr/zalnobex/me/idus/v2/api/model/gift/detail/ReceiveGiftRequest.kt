/*
 * JSON object with an order number, a selected address UUID and an is_safe flag; none of the three
 * may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiveGiftRequest(
    @Json(name = "order_number") val orderNumber: String,
    @Json(name = "selected_address_uuid") val selectedAddressUuid: String,
    @Json(name = "is_safe") val isSafe: Boolean
)
