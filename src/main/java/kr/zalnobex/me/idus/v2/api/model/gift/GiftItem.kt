/*
 * One gift order as read from JSON: an order number, the taker and giver, a created string, a
 * count and the list of gifted products. Every field is nullable, so any missing key reads as
 * null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import rf.Json
import rf.JsonClass
import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.gift.Taker

@JsonClass(generateAdapter = true)
data class GiftItem(
    @Json(name = "order_number")
    val orderNumber: String?,
    @Json(name = "taker")
    val taker: Taker?,
    @Json(name = "giver")
    val giver: Giver?,
    @Json(name = "created")
    val created: String?,
    @Json(name = "gift_count")
    val giftCount: Long?,
    @Json(name = "gift_list")
    val giftProducts: List<ObviRia>?
) {
    /**
     * Labels taker and giver as receiver and sender.
     */
    override fun toString(): String =
        "GiftItem(orderNumber=$orderNumber, receiver=$taker, sender=$giver, created=$created, giftCount=$giftCount, Items=$giftProducts)"
}
