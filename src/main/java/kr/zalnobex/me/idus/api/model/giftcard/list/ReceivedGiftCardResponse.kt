/*
 * One page of received gift cards: the card list, a pagination cursor, and an optional linker read
 * from the JSON key button.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.ReceivedGiftCard

@JsonClass(generateAdapter = true)
data class ReceivedGiftCardResponse(
    @Json(name = "items") val items: List<ReceivedGiftCard>?,
    @Json(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
    @Json(name = "button") val giftCardEvent: GiftCardLinker?
)
