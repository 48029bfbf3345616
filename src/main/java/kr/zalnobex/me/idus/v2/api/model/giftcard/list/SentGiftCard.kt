package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * One sent gift card; the JSON "taker" is the recipient, even though the property is named sender.
 */
@JsonClass(generateAdapter = true)
data class SentGiftCard(
    @Json(name = "gift_card_order_id") val orderId: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "taker") val sender: Taker?,
    @Json(name = "created") val created: String?,
    @Json(name = "gift_card") val giftCard: GiftCardResponse?
)
