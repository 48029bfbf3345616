/*
 * Wraps one page of sent gift cards with its pagination cursor and a linker stored under the JSON
 * key button.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class SentGiftCardResponse(
    @JsonName(name = "items") val items: List<SentGiftCard>?,
    @JsonName(name = "pagination_cursor") val pagingCursor: PaginationCursor?,
    @JsonName(name = "button") val giftCardEvent: GiftCardLinker?
)
