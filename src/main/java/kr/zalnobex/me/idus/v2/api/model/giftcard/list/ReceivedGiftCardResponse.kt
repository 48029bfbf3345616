/*
 * Wraps one page of received gift cards with its pagination cursor and a linker stored under the
 * JSON key button.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class ReceivedGiftCardResponse(
    @JsonName(name = "items") val items: List<ReceivedGiftCard>?,
    @JsonName(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
    @JsonName(name = "button") val giftCardEvent: GiftCardLinker?
)
