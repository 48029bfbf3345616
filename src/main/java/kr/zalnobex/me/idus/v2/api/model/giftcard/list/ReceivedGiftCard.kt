package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * One received gift card; "giver" holds the sender, and every field may be absent.
 */
@JsonClass(generateAdapter = true)
data class ReceivedGiftCard(
    @Json(name = "gift_card_order_id") val orderId: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "giver") val giver: Giver?,
    @Json(name = "created") val created: String?,
    @Json(name = "gift_card") val giftCard: GiftCardResponse?
)
