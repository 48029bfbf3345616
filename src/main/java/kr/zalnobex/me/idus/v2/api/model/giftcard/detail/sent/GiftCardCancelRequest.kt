/*
 * Request body naming a gift-card order by its id and order number, both required non-null
 * strings.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.detail.sent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardCancelRequest(
    @Json(name = "gift_card_order_id")
    val orderId: String,
    @Json(name = "order_number")
    val orderNumber: String
)
