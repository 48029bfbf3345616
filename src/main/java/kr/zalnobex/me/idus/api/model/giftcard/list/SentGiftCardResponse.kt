/*
 * One page of sent gift cards with its pagination cursor and the linker carried under the JSON key
 * button, each possibly null.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.SentGiftCard

@JsonClass(generateAdapter = true)
data class SentGiftCardResponse(
    @Json(name = "items") val items: List<SentGiftCard>?,
    @Json(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
    @Json(name = "button") val giftCardEvent: GiftCardLinker?
)
