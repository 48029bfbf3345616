/*
 * Gift order record with an order number, taker and giver, creation text, a count and a product
 * list, each nullable so that a missing key becomes null.
 */
package kr.zalnobex.me.idus.api.model.gift

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftItem(
    @field:Json(name = "order_number") val orderNumber: String?,
    @field:Json(name = "taker") val taker: Taker?,
    @field:Json(name = "giver") val giver: Giver?,
    @field:Json(name = "created") val created: String?,
    @field:Json(name = "gift_count") val giftCount: Long?,
    @field:Json(name = "gift_list") val giftList: List<ObviRia>?
) {
    /**
     * Labels differ from property names here: taker prints as receiver, giver as sender and
     * giftList as Items.
     */
    override fun toString(): String {
        return "GiftItem(orderNumber=$orderNumber, receiver=$taker, sender=$giver, created=$created, giftCount=$giftCount, Items=$giftList)"
    }
}
