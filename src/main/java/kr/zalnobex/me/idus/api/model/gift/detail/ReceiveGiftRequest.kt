/*
 * Request body for taking a received gift: the order number, the chosen address uuid and the
 * is_safe flag, none of them nullable.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiveGiftRequest constructor(
        /** 주문 ID */
        @Json(name = "order_number") val orderNumber: String,
        @Json(name = "selected_address_uuid") val selectedAddressUuid: String,
        @Json(name = "is_safe") val isSafe: Boolean
)
