/*
 * Holds two non-null strings, an order id and order number, under snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.sent

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardCancelRequest(
    @Json(name = "gift_card_order_id") val orderId: String,
    @Json(name = "order_number") val orderNumber: String
)
